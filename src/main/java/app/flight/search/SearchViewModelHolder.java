/*
 * Holds one ObserverLiveData for search state inside a ViewModel, which outlives configuration
 * changes.
 */
package app.flight.search;

import androidx.lifecycle.ViewModel;

import app.livedata.ObserverLiveData;

public final class SearchViewModelHolder extends ViewModel {

    public final ObserverLiveData searchState = new ObserverLiveData();
}

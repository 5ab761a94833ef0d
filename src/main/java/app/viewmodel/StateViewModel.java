/*
 * Holds one events ObserverLiveData for as long as this ViewModel lives.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.livedata.ObserverLiveData;

public final class StateViewModel extends ViewModel {
    public final ObserverLiveData events = new ObserverLiveData();
}

package app.searchform;

import androidx.lifecycle.G_2;
import androidx.lifecycle.a0_2;

import app.livedata.ObserverLiveData;

/**
 * View model for the search form; it exposes no fields or methods.
 */
public final class SearchFormViewModel extends a0_2 {

    public SearchFormViewModel() {
        new G_2();
        new G_2();
        new G_2();
        new G_2();
        new ObserverLiveData();
    }
}

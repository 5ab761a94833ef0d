/*
 * ViewModel subclass with no fields or methods of its own; its constructor only instantiates
 * LiveData objects.
 */
package app.searchform;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.livedata.ObserverLiveData;

public final class SearchFormViewModel extends ViewModel {

    public SearchFormViewModel() {
        new MutableLiveData();
        new MutableLiveData();
        new MutableLiveData();
        new MutableLiveData();
        new ObserverLiveData();
    }
}

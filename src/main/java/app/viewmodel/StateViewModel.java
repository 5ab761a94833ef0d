package app.viewmodel;

import androidx.lifecycle.a0_2;

import app.livedata.ObserverLiveData;

public final class StateViewModel extends a0_2 {
    /**
     * Created together with the view model and never reassigned.
     */
    public final ObserverLiveData events = new ObserverLiveData();
}

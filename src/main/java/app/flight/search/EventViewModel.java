/*
 * ViewModel that holds one ObserverLiveData, events, created with it.
 */
package app.flight.search;

import androidx.lifecycle.ViewModel;
import app.livedata.ObserverLiveData;

public final class EventViewModel extends ViewModel {
   public final ObserverLiveData events = new ObserverLiveData();
}

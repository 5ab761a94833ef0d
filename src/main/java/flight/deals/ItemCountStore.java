/*
 * Keeps item-count FilterPanelData in a MutableLiveData, set from a raw count or restored from a
 * CountState, and snapshots it back into a CountState.
 */
package flight.deals;

import androidx.lifecycle.MutableLiveData;
import state.StateStore;
import state.ViewState;
import filter.adapter.FilterPanelData;

public final class ItemCountStore implements StateStore {

    public final MutableLiveData liveData;

    public ItemCountStore() {
        liveData = new MutableLiveData();
    }

    @Override
    public final void restore(ViewState viewState) {
        CountState state = (CountState) viewState;
        // A null state or null count keeps the current value.
        if (state != null) {
            FilterPanelData count = state.count;
            if (null != count) {
                liveData.setValue(count);
            }
        }
    }

    public final void setCount(int count) {
        // The second argument is true only for positive counts: 3 gives (3, true), while 0 or -1
        // give false.
        FilterPanelData panelData = new FilterPanelData(count, count > 0);
        liveData.setValue(panelData);
    }

    @Override
    public final ViewState getState() {
        return new CountState((FilterPanelData) liveData.getValue());
    }
}

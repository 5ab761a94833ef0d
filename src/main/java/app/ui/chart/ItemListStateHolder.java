/*
 * Keeps a list in LiveData and converts it to and from ItemListState2. restoreState leaves the
 * current value untouched when the state or its list is null. getState wraps the current value,
 * which is null if nothing was ever set.
 */
package app.ui.chart;

import androidx.lifecycle.MutableLiveData;

import app.state.SavedState;
import app.state.StateHolder;

import java.util.List;

public final class ItemListStateHolder implements StateHolder {
    public final MutableLiveData listData = new MutableLiveData();

    @Override
    public final void restoreState(SavedState savedState) {
        ItemListState2 itemListState2 = (ItemListState2) savedState;
        if (itemListState2 != null) {
            List list = itemListState2.items;
            if (list != null) {
                this.listData.setValue(list);
            }
        }
    }

    @Override
    public final SavedState getState() {
        return new ItemListState2((List) this.listData.getValue());
    }
}

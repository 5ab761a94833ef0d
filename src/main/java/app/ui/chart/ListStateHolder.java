/*
 * Holds a list in LiveData and converts it to and from ItemListState. restoreState keeps the
 * current value when the state or its list is null. getState wraps the current value, which may be
 * null.
 */
package app.ui.chart;

import androidx.lifecycle.MutableLiveData;

import app.state.SavedState;
import app.state.StateHolder;

import java.util.List;

public final class ListStateHolder implements StateHolder {
    public final MutableLiveData listData = new MutableLiveData();

    @Override
    public final void restoreState(SavedState savedState) {
        ItemListState itemListState = (ItemListState) savedState;
        if (itemListState != null) {
            List list = itemListState.items;
            if (list != null) {
                this.listData.setValue(list);
            }
        }
    }

    @Override
    public final SavedState getState() {
        return new ItemListState((List) this.listData.getValue());
    }
}

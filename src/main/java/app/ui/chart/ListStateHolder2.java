/*
 * Holds a list in LiveData and converts it to and from ListState3. A null state or null list on
 * restore leaves the current value as it is. getState wraps the current value, which can be null.
 */
package app.ui.chart;

import androidx.lifecycle.MutableLiveData;

import app.state.SavedState;
import app.state.StateHolder;

import java.util.List;

public final class ListStateHolder2 implements StateHolder {
    public final MutableLiveData listData = new MutableLiveData();

    @Override
    public final void restoreState(SavedState savedState) {
        ListState3 listState3 = (ListState3) savedState;
        if (listState3 != null) {
            List list = listState3.items;
            if (list != null) {
                this.listData.setValue(list);
            }
        }
    }

    @Override
    public final SavedState getState() {
        return new ListState3((List) this.listData.getValue());
    }
}

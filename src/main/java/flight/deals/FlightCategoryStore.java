/*
 * Keeps the current FlightDealCategory in a MutableLiveData and converts it to and from
 * FlightCategoryState for saving and restoring view state.
 */
package flight.deals;

import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory;

import androidx.lifecycle.MutableLiveData;
import state.StateStore;
import state.ViewState;

public final class FlightCategoryStore implements StateStore {

    public final MutableLiveData liveData;

    public FlightCategoryStore() {
        liveData = new MutableLiveData();
    }

    @Override
    public final void restore(ViewState viewState) {
        FlightCategoryState state = (FlightCategoryState) viewState;
        // A null state or a null category leaves the current value untouched rather than clearing
        // it.
        if (state != null) {
            FlightDealCategory category = state.category;
            if (category != null) {
                liveData.setValue(category);
            }
        }
    }

    @Override
    public final ViewState getState() {
        // Before any value is set, getValue is null and the saved state carries a null category.
        return new FlightCategoryState((FlightDealCategory) liveData.getValue());
    }
}

package filter.adapter;

import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory;

import app.flight.deals.FlightDeal2;

public interface CategorySelectionListener {
    // bit 0 of the mask leaves the category at its default (null); the deal is always null
    static void selectCategory(CategorySelectionListener listener, FlightDealCategory dealCategory, int defaultsMask) {
        listener.onCategorySelected((defaultsMask & 1) != 0 ? null : dealCategory, null);
    }

    /**
     * deal may be null, and selectCategory always passes null for it.
     */
    void onCategorySelected(FlightDealCategory dealCategory, FlightDeal2 deal);
}

/*
 * Bundles the seven filter view models into one event. They are stored in TriggerEvent's list and
 * read back by index through typed getters. The constructor takes them in one order but passes
 * them to super in another: total price and stopover come before flight times. Each getter's index
 * therefore follows the super call, not the parameter list. For example, flight times is the third
 * parameter but is read from index 4.
 */
package de.zalmebex.android.flight.search;

import de.zalmebex.android.flight.mvvm.viewmodels.FilterDurationsViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterFlightTimesViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterPaymentsViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterStopoverViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterStopsViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterTotalPriceViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterViewModel;

class DisplayFiltersEvent extends TriggerEvent {

    DisplayFiltersEvent(
            FilterViewModel filterViewModel,
            FilterDurationsViewModel filterDurationsViewModel,
            FilterFlightTimesViewModel filterFlightTimesViewModel,
            FilterTotalPriceViewModel filterTotalPriceViewModel,
            FilterStopoverViewModel filterStopoverViewModel,
            FilterStopsViewModel filterStopsViewModel,
            FilterPaymentsViewModel filterPaymentsViewModel
    ) {
        // This order fixes the indexes used by the getters below. Moving an argument without
        // changing its getter makes that getter return the wrong model, which then fails with
        // ClassCastException when cast to the getter's return type.
        super(
                filterViewModel,
                filterDurationsViewModel,
                filterTotalPriceViewModel,
                filterStopoverViewModel,
                filterFlightTimesViewModel,
                filterStopsViewModel,
                filterPaymentsViewModel
        );
    }

    public FilterViewModel getFilterViewModel() {
        return getBaseViewModel(0);
    }

    public FilterDurationsViewModel getFilterDurationsViewModel() {
        return getBaseViewModel(1);
    }

    public FilterTotalPriceViewModel getFilterTotalPriceViewModel() {
        return getBaseViewModel(2);
    }

    public FilterStopoverViewModel getFilterStopoverViewModel() {
        return getBaseViewModel(3);
    }

    public FilterFlightTimesViewModel getFilterFlightTimesViewModel() {
        return getBaseViewModel(4);
    }

    public FilterStopsViewModel getFilterStopsViewModel() {
        return getBaseViewModel(5);
    }

    public FilterPaymentsViewModel getFilterPaymentsViewModel() {
        return getBaseViewModel(6);
    }

    @Override
    public String toString() {
        // Only the first five view models are printed; stops and payments are not included.
        return "DisplayFiltersEvent[" +
                getFilterViewModel() + ", " +
                getFilterDurationsViewModel() + ", " +
                getFilterTotalPriceViewModel() + ", " +
                getFilterStopoverViewModel() + ", " +
                getFilterFlightTimesViewModel() +
                "]";
    }
}

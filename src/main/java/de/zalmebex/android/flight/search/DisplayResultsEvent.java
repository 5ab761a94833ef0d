/*
 * Carries the results list and counter view models, at TriggerEvent indexes 0 and 1, together with
 * display state for one flight: its id, the one-way flag, the clear-screen flag, the filter flag
 * and the sort. Callers set the package-private fields directly. toString reports every field
 * except hasFiltersAppliedToResultSet.
 */
package de.zalmebex.android.flight.search;

import de.zalmebex.android.flight.models.Sort;
import de.zalmebex.android.flight.mvvm.viewmodels.SearchResultsCounterViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.SearchResultsListViewModel;

import org.apache.commons.lang3.builder.ToStringBuilder;

class DisplayResultsEvent extends TriggerEvent {
    long flightId;
    boolean onewayFlight;
    boolean clearScreen;
    boolean hasFiltersAppliedToResultSet;
    Sort sortedResults;

    public DisplayResultsEvent(
            SearchResultsListViewModel searchResultsListViewModel,
            SearchResultsCounterViewModel searchResultsCounterViewModel) {

        // The list view model is passed first, so it sits at index 0 and the counter at index 1,
        // which is what toString reads.
        super(searchResultsListViewModel, searchResultsCounterViewModel);
    }

    @Override
    public String toString() {
       return new ToStringBuilder(this)
               .append("flightId", flightId)
               .append("onewayFlight", onewayFlight)
               .append("clearScreen", clearScreen)
               .append("sortedResults", sortedResults)
               .append("searchResultsList", getBaseViewModel(0))
               .append("searchResultsCounter", getBaseViewModel(1))
               .toString();
    }
}

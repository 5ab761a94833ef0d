/*
 * Holds the settings that SearchLayer.displaySearchResults reads to draw one flight's results: the
 * sort order, whether filters apply to the result set, whether to clear the screen first, and the
 * flight. The same object is read again on every later redraw, so clearing the clear-screen flag
 * once stops any further clears.
 */
package de.zalmebex.android.flight.search;

import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.Sort;

public class DisplayConfig {

    /**
     * PRICE lets the database do the sorting; BEST_FLIGHT makes SearchLayer rank the results in
     * memory instead.
     */
    private Sort sortedResults = Sort.PRICE;

    private boolean filtersAppliedToResultSet = false;

    private boolean clearScreen;

    private Flight flight;

    public DisplayConfig(Flight flight) {
        DisplayConfig.class.getName();
        new StringBuilder("CURRENT_DISPLAY DisplayConfig.<> flight=").append(flight);
        this.flight = flight;
    }

    public Sort getSortedResults() {
        return sortedResults;
    }

    public void setSortedResults(Sort sortedResults) {
        this.sortedResults = sortedResults;
    }

    public Flight getFlight() {
        return flight;
    }

    public void setFlight(Flight flight) {
        this.flight = flight;
    }

    public boolean isFiltersAppliedToResultSet() {
        return filtersAppliedToResultSet;
    }

    public void setFiltersAppliedToResultSet(boolean filtersAppliedToResultSet) {
        this.filtersAppliedToResultSet = filtersAppliedToResultSet;
    }

    public boolean isClearScreen() {
        return clearScreen;
    }

    public void setClearScreen(boolean clearScreen) {
        this.clearScreen = clearScreen;
    }
}

/*
 * Names the slots through which view models publish values. Each view model shown passes the slots
 * it publishes to into the BaseViewModel constructor, and FilterViewModel uses the four list slots
 * for shops, airlines and airports.
 */
package de.zalmebex.android.flight.mvvm.viewmodels;

public enum LiveDataIndex {
    RESULTS_APP_BAR,
    RESULTS_LIST,
    RESULTS_COUNTER,
    RESULTS_FILTER_BUTTON,
    RESULTS_FAST_SEARCH,
    RESULTS_TOOLBAR,
    RESULTS_BOTTOM_NAVIGATION,
    RESULTS_BOTTOM_NAVIGATION1,
    RESULTS_BOTTOM_NAVIGATION2,
    RESULTS_BOTTOM_NAVIGATION3,
    PROGRESSBAR,
    FILTER_RESET,
    FILTER_FLIGHT_DURATION,
    FILTER_FLIGHT_TIMES,
    FILTER_TOTAL_PRICE,
    FILTER_STOPS,
    FILTER_STOPOVER,
    FILTER_AIRLINES,
    FILTER_PAYMENTS,
    FILTER_SHOPS,
    FILTER_OUTBOUND_AIRPORTS,
    FILTER_RETURN_AIRPORTS
}

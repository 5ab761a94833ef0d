/*
 * Defines shared tracking events for the results filter panel and the offer payment filter. Each
 * is built from a screen, a section, an action and the value 0. Entries whose screen is Results
 * and whose section is Results_Filter_Edit record actions taken from the results list. Entries
 * whose screen is Results_Filter_Edit use the panel name as the section.
 */
package app.search2;

import app.events.AnalyticsTrackingEvent;

public final class FilterPanelTarget extends AnalyticsTrackingEvent {

    /**
     * Payment panel entries: applying the filter and choosing all payment options.
     * ResultsScreenGroup adds PAYMENT_SHOW_FLIGHTS for FilterType.PAYMENTS_RESULTS.
     */
    public static final FilterPanelTarget PAYMENT_SHOW_FLIGHTS = new FilterPanelTarget("Results_Filter_Edit", "Payment", "Show_Flights", 0);
    public static final FilterPanelTarget PAYMENT_ALL = new FilterPanelTarget("Results_Filter_Edit", "Payment", "Payment_All", 0);

    /**
     * The only entry for the price panel, covering the total price option.
     */
    public static final FilterPanelTarget PRICE_TOTAL = new FilterPanelTarget("Results_Filter_Edit", "Price", "Total_Price", 0);

    /**
     * Reset and Shops use the Results screen with Results_Filter_Edit as the section. The other
     * Shops entries below use Results_Filter_Edit as the screen and Shops as the section.
     */
    public static final FilterPanelTarget RESULTS_RESET = new FilterPanelTarget("Results", "Results_Filter_Edit", "Reset", 0);
    public static final FilterPanelTarget RESULTS_SHOPS = new FilterPanelTarget("Results", "Results_Filter_Edit", "Shops", 0);
    public static final FilterPanelTarget SHOPS_BACK = new FilterPanelTarget("Results_Filter_Edit", "Shops", "Back", 0);
    public static final FilterPanelTarget SHOPS_SHOW_FLIGHTS = new FilterPanelTarget("Results_Filter_Edit", "Shops", "Show_Flights", 0);
    public static final FilterPanelTarget SHOPS_ALL = new FilterPanelTarget("Results_Filter_Edit", "Shops", "Shops_All", 0);

    /**
     * Every sort choice is recorded on the Results screen under Results_Filter_Edit, with the sort
     * key as the action. Landing time and start time each have separate outbound and return
     * entries.
     */
    public static final FilterPanelTarget SORT_LANDING_TIME_OUTBOUND = new FilterPanelTarget("Results", "Results_Filter_Edit", "Sort_Landing_Time_Outbound", 0);
    public static final FilterPanelTarget SORT_LANDING_TIME_RETURN = new FilterPanelTarget("Results", "Results_Filter_Edit", "Sort_Landing_Time_Return", 0);
    public static final FilterPanelTarget SORT_START_TIME_OUTBOUND = new FilterPanelTarget("Results", "Results_Filter_Edit", "Sort_Start_Time_Outbound", 0);
    public static final FilterPanelTarget SORT_START_TIME_RETURN = new FilterPanelTarget("Results", "Results_Filter_Edit", "Sort_Start_Time_Return", 0);
    public static final FilterPanelTarget SORT_FLIGHT_DURATION = new FilterPanelTarget("Results", "Results_Filter_Edit", "Sort_Flight_Duration", 0);
    public static final FilterPanelTarget SORT_PRICE = new FilterPanelTarget("Results", "Results_Filter_Edit", "Sort_Price", 0);
    public static final FilterPanelTarget SORT_RECOMMENDATION = new FilterPanelTarget("Results", "Results_Filter_Edit", "Sort_Acme_Recommendation", 0);

    /**
     * Stop-over duration entry that covers the whole route.
     */
    public static final FilterPanelTarget STOP_OVER_DURATION_TOTAL_ROUTE = new FilterPanelTarget("Results_Filter_Edit", "Stop_Over_Duration", "Stop_Over_Duration_TotalRoute", 0);

    /**
     * Stops panel choices: direct only, one stop, or all stops.
     */
    public static final FilterPanelTarget STOPS_DIRECT = new FilterPanelTarget("Results_Filter_Edit", "Stops", "Direct_flight", 0);
    public static final FilterPanelTarget STOPS_ONE = new FilterPanelTarget("Results_Filter_Edit", "Stops", "1_stop", 0);
    public static final FilterPanelTarget STOPS_ALL = new FilterPanelTarget("Results_Filter_Edit", "Stops", "All_stops", 0);

    /**
     * RESULTS_FLIGHT_TIMES opens the flight times panel from the results screen. The entries after
     * it record back, apply, reset, and the start and arrival times for each leg.
     */
    public static final FilterPanelTarget RESULTS_FLIGHT_TIMES = new FilterPanelTarget("Results", "Results_Filter_Edit", "Flight_Times", 0);
    public static final FilterPanelTarget FLIGHT_TIMES_BACK = new FilterPanelTarget("Results_Filter_Edit", "Flight_Times", "Back", 0);
    public static final FilterPanelTarget FLIGHT_TIMES_SHOW_FLIGHTS = new FilterPanelTarget("Results_Filter_Edit", "Flight_Times", "Show_Flights", 0);
    public static final FilterPanelTarget TIME_OUTBOUND_ARRIVAL = new FilterPanelTarget("Results_Filter_Edit", "Flight_Times", "Time_Outbound_Arrival", 0);
    public static final FilterPanelTarget TIME_OUTBOUND_START = new FilterPanelTarget("Results_Filter_Edit", "Flight_Times", "Time_Outbound_Start", 0);
    public static final FilterPanelTarget FLIGHT_TIMES_RESET = new FilterPanelTarget("Results_Filter_Edit", "Flight_Times", "Flight_Times_Reset", 0);
    public static final FilterPanelTarget TIME_RETURN_ARRIVAL = new FilterPanelTarget("Results_Filter_Edit", "Flight_Times", "Time_Return_Arrival", 0);
    public static final FilterPanelTarget TIME_RETURN_START = new FilterPanelTarget("Results_Filter_Edit", "Flight_Times", "Time_Return_Start", 0);

    /**
     * Offer screen click for saving a flight to the watchlist.
     */
    public static final FilterPanelTarget OFFER_WATCHLIST_CLICK = new FilterPanelTarget("Offer", "Save_flight_to_watchlist", "Click", 0);

    /**
     * Offer screen payment filter entries. ResultsScreenGroup adds OFFER_PAYMENT_SHOW_FLIGHTS for
     * FilterType.PAYMENTS_OFFERS.
     */
    public static final FilterPanelTarget OFFER_PAYMENT_SHOW_FLIGHTS = new FilterPanelTarget("Offer", "Payment_Filter", "Show_Flights", 0);
    public static final FilterPanelTarget OFFER_PAYMENT_BACK = new FilterPanelTarget("Offer", "Payment_Filter", "Back", 0);

    /**
     * Passes all four values unchanged to AnalyticsTrackingEvent, and every constant here passes
     * 0.
     */
    public FilterPanelTarget(String screen, String section, String action, int value) {
        super(screen, section, action, value);
    }
}

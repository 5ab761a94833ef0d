/*
 * Defines more shared filter panel tracking events: airlines and alliances, outbound and return
 * airports, duration, emissions, luggage and payment. Each panel has a Results screen entry that
 * names it, plus entries with screen Results_Filter_Edit and the panel as the section for back,
 * show flights and option choices. ResultsScreenGroup adds the airline, airport and duration
 * Show_Flights entries for the matching FilterType.
 */
package app.search2;

import app.events.AnalyticsTrackingEvent;

public final class ResultsFilterTarget extends AnalyticsTrackingEvent {

    /**
     * Airlines and alliances panel. AIRLINES_GROUP_ALLIANCES further down belongs to the same
     * panel.
     */
    public static final ResultsFilterTarget RESULTS_AIRLINES = new ResultsFilterTarget("Results", "Results_Filter_Edit", "Airlines_Alliances", 0);
    public static final ResultsFilterTarget AIRLINES_BACK = new ResultsFilterTarget("Results_Filter_Edit", "Airlines_Alliances", "Back", 0);
    public static final ResultsFilterTarget AIRLINES_SHOW_FLIGHTS = new ResultsFilterTarget("Results_Filter_Edit", "Airlines_Alliances", "Show_Flights", 0);
    public static final ResultsFilterTarget AIRLINES_ALL = new ResultsFilterTarget("Results_Filter_Edit", "Airlines_Alliances", "Airlines_All", 0);

    /**
     * Outbound airport panel, with separate entries for the start airport, the arrival airport,
     * all airports and stop-over usage.
     */
    public static final ResultsFilterTarget RESULTS_OUTBOUND_AIRPORT = new ResultsFilterTarget("Results", "Results_Filter_Edit", "Airport_Outbound", 0);
    public static final ResultsFilterTarget OUTBOUND_ARRIVAL = new ResultsFilterTarget("Results_Filter_Edit", "Airport_Outbound", "Airport_Outbound_Arrival", 0);
    public static final ResultsFilterTarget OUTBOUND_BACK = new ResultsFilterTarget("Results_Filter_Edit", "Airport_Outbound", "Back", 0);
    public static final ResultsFilterTarget OUTBOUND_SHOW_FLIGHTS = new ResultsFilterTarget("Results_Filter_Edit", "Airport_Outbound", "Show_Flights", 0);
    public static final ResultsFilterTarget OUTBOUND_START = new ResultsFilterTarget("Results_Filter_Edit", "Airport_Outbound", "Airport_Outbound_Start", 0);
    public static final ResultsFilterTarget OUTBOUND_ALL = new ResultsFilterTarget("Results_Filter_Edit", "Airport_Outbound", "Airport_Outbound_All", 0);
    public static final ResultsFilterTarget OUTBOUND_STOP_OVER_USAGE = new ResultsFilterTarget("Results_Filter_Edit", "Airport_Outbound", "Airport_Outbound_Stop_Over_Usage", 0);

    /**
     * The return airport panel mirrors the outbound one, with Return in each action name.
     */
    public static final ResultsFilterTarget RESULTS_RETURN_AIRPORT = new ResultsFilterTarget("Results", "Results_Filter_Edit", "Airport_Return", 0);
    public static final ResultsFilterTarget RETURN_ARRIVAL = new ResultsFilterTarget("Results_Filter_Edit", "Airport_Return", "Airport_Return_Arrival", 0);
    public static final ResultsFilterTarget RETURN_BACK = new ResultsFilterTarget("Results_Filter_Edit", "Airport_Return", "Back", 0);
    public static final ResultsFilterTarget RETURN_SHOW_FLIGHTS = new ResultsFilterTarget("Results_Filter_Edit", "Airport_Return", "Show_Flights", 0);
    public static final ResultsFilterTarget RETURN_START = new ResultsFilterTarget("Results_Filter_Edit", "Airport_Return", "Airport_Return_Start", 0);
    public static final ResultsFilterTarget RETURN_ALL = new ResultsFilterTarget("Results_Filter_Edit", "Airport_Return", "Airport_Return_All", 0);
    public static final ResultsFilterTarget RETURN_STOP_OVER_USAGE = new ResultsFilterTarget("Results_Filter_Edit", "Airport_Return", "Airport_Return_Stop_Over_Usage", 0);

    /**
     * EMISSIONS_CLICK and LUGGAGE_CLICK are plain clicks inside their panels. RESULTS_BACK is
     * recorded on the Results screen under Results_Filter_Edit.
     */
    public static final ResultsFilterTarget EMISSIONS_CLICK = new ResultsFilterTarget("Results_Filter_Edit", "Emissions", "Click", 0);
    public static final ResultsFilterTarget RESULTS_BACK = new ResultsFilterTarget("Results", "Results_Filter_Edit", "Back", 0);
    public static final ResultsFilterTarget LUGGAGE_CLICK = new ResultsFilterTarget("Results_Filter_Edit", "Luggage", "Click", 0);

    /**
     * Duration panel: a per-route or total-route choice, plus a reset of the route duration.
     */
    public static final ResultsFilterTarget RESULTS_DURATION = new ResultsFilterTarget("Results", "Results_Filter_Edit", "Duration", 0);
    public static final ResultsFilterTarget DURATION_BACK = new ResultsFilterTarget("Results_Filter_Edit", "Duration", "Back", 0);
    public static final ResultsFilterTarget DURATION_SHOW_FLIGHTS = new ResultsFilterTarget("Results_Filter_Edit", "Duration", "Show_Flights", 0);
    public static final ResultsFilterTarget DURATION_PER_ROUTE = new ResultsFilterTarget("Results_Filter_Edit", "Duration", "Per_Route", 0);
    public static final ResultsFilterTarget DURATION_ROUTE_RESET = new ResultsFilterTarget("Results_Filter_Edit", "Duration", "Duration_Route_Reset", 0);
    public static final ResultsFilterTarget DURATION_TOTAL_ROUTE = new ResultsFilterTarget("Results_Filter_Edit", "Duration", "Total_Route", 0);

    public static final ResultsFilterTarget AIRLINES_GROUP_ALLIANCES = new ResultsFilterTarget("Results_Filter_Edit", "Airlines_Alliances", "Group_Alliances", 0);

    /**
     * Payment entry from the results screen and the panel's back action. The panel's apply and
     * all-payments entries live in FilterPanelTarget.
     */
    public static final ResultsFilterTarget RESULTS_PAYMENT = new ResultsFilterTarget("Results", "Results_Filter_Edit", "Payment", 0);
    public static final ResultsFilterTarget PAYMENT_BACK = new ResultsFilterTarget("Results_Filter_Edit", "Payment", "Back", 0);

    /**
     * Forwards the four values to AnalyticsTrackingEvent unchanged, and every constant here passes
     * 0.
     */
    public ResultsFilterTarget(String screen, String section, String action, int value) {
        super(screen, section, action, value);
    }
}

/*
 * Defines shared navigation tags for the flight search screens. Each is a path-like string that
 * begins with a slash and is passed unchanged to Tag.
 */
package app.search2;

import app.events.Tag;

public final class NavRoute extends Tag {

    /**
     * Root tag for the main filter screen.
     */
    public static final NavRoute FILTER_MAIN = new NavRoute("/Filter_Main");

    /**
     * One tag for each filter sub-screen. The payment, shops and flight times tags match panels
     * that also have tracking events in FilterPanelTarget.
     */
    public static final NavRoute FILTER_AIRLINE_ALLIANCE = new NavRoute("/Airline_Alliance_Filter");
    public static final NavRoute FILTER_AIRPORT_OUTBOUND = new NavRoute("/Airport_Outbound_Filter");
    public static final NavRoute FILTER_AIRPORT_RETURN = new NavRoute("/Airport_Return_Filter");
    public static final NavRoute FILTER_DURATION = new NavRoute("/Duration_Filter");
    public static final NavRoute FILTER_PAYMENT = new NavRoute("/Payment_Filter");
    public static final NavRoute FILTER_SHOPS = new NavRoute("/Shops_Filter");
    public static final NavRoute FILTER_FLIGHT_TIMES = new NavRoute("/Flight_Times_Filter");

    /**
     * Trip details, start, start passenger, price matrix and results screens, each with its own
     * tag.
     */
    public static final NavRoute TRIP_DETAILS = new NavRoute("/Tripdetails");

    public static final NavRoute START = new NavRoute("/Start");
    public static final NavRoute START_PASSENGER = new NavRoute("/Start_Passenger");

    public static final NavRoute PRICE_MATRIX = new NavRoute("/Pricematrix");

    public static final NavRoute RESULTS = new NavRoute("/Results");

    public NavRoute(String s) {
        super(s);
    }
}

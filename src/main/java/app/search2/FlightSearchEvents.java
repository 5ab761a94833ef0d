/*
 * Fixed set of analytics tracking events for the flight search screens. Each event is a category,
 * action and label triple with value 0. The constants fall into four groups: the Passengers
 * dialog's Done step, the price matrix, the results list and the start screen's flight type
 * choice. Callers pick a constant, though the public constructor also allows other events to be
 * built.
 */
package app.search2;

import app.events.AnalyticsTrackingEvent;

public final class FlightSearchEvents extends AnalyticsTrackingEvent {

    /**
     * The five Passengers/Done events share category and action and differ only in label: cabin
     * class, the click itself, and the counts of adults, babies and children.
     */
    public static final FlightSearchEvents PASSENGERS_DONE_CABIN_CLASS = new FlightSearchEvents("Passengers", "Done", "CabinClass", 0);
    public static final FlightSearchEvents PASSENGERS_DONE_CLICK = new FlightSearchEvents("Passengers", "Done", "Click", 0);
    public static final FlightSearchEvents PASSENGERS_DONE_ADULTS = new FlightSearchEvents("Passengers", "Done", "Number_Adults", 0);
    public static final FlightSearchEvents PASSENGERS_DONE_BABIES = new FlightSearchEvents("Passengers", "Done", "Number_Babies", 0);
    public static final FlightSearchEvents PASSENGERS_DONE_CHILDREN = new FlightSearchEvents("Passengers", "Done", "Number_Children", 0);
    public static final FlightSearchEvents PRICEMATRIX_CANCEL_CLICK = new FlightSearchEvents("Pricematrix", "Click_Cancel", "Click", 0);
    /**
     * Price matrix events record where the click happened, on search or within the matrix. They
     * also record whether the price shown was estimated or found.
     */
    public static final FlightSearchEvents PRICEMATRIX_ON_SEARCH_ESTIMATED_PRICE = new FlightSearchEvents("Pricematrix", "Click_On_search",
            "Estimated_Price", 0);
    public static final FlightSearchEvents PRICEMATRIX_ON_SEARCH_FOUND_PRICE = new FlightSearchEvents("Pricematrix", "Click_On_search", "Found_Price",
            0);
    public static final FlightSearchEvents PRICEMATRIX_WITHIN_ESTIMATED_PRICE = new FlightSearchEvents("Pricematrix", "Click_Within_Price_Matrix",
            "Estimated_Price", 0);
    public static final FlightSearchEvents PRICEMATRIX_ON_INFO_CLICK = new FlightSearchEvents("Pricematrix", "Click_On_Info", "Click", 0);
    public static final FlightSearchEvents PRICEMATRIX_WITHIN_FOUND_PRICE = new FlightSearchEvents("Pricematrix", "Click_Within_Price_Matrix",
            "Found_Price", 0);
    public static final FlightSearchEvents RESULTS_SAVE_WATCHLIST_CLICK = new FlightSearchEvents("Results", "Save_search_into_watchlist", "Click", 0);
    public static final FlightSearchEvents RESULTS_TRAIN_TEASER_NOT_DISPLAYED = new FlightSearchEvents("Results", "Show_Train_Teaser",
            "Not_Displayed", 0);
    /**
     * The Start/Flight_Type events differ only in label, one for each flight type choice: single,
     * open-jaw and return.
     */
    public static final FlightSearchEvents START_SINGLE_FLIGHT = new FlightSearchEvents("Start", "Flight_Type", "Single_Flight", 0);
    public static final FlightSearchEvents START_OPENJAW_FLIGHT = new FlightSearchEvents("Start", "Flight_Type", "Openjaw_Flight", 0);
    public static final FlightSearchEvents START_RETURN_FLIGHT = new FlightSearchEvents("Start", "Flight_Type", "Return_Flight", 0);

    public FlightSearchEvents(String category, String action, String label, int value) {
        super(category, action, label, value);
    }
}

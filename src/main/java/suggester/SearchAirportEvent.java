package suggester;

import app.events.AnalyticsTrackingEvent;

public final class SearchAirportEvent extends AnalyticsTrackingEvent {
    /**
     * Tracking event for search suggester as a destination airport
     */
    public static final SearchAirportEvent DESTINATION = new SearchAirportEvent("Airport", "SearchLocation", "Destination_Airport", 0);

    /**
     * Tracking event for search suggester as a start airport
     */
    public static final SearchAirportEvent START = new SearchAirportEvent("Airport", "SearchLocation", "Start_Airport", 0);

    /**
     * Arguments are category, action, label and value. Both shared events differ only in label,
     * and both use value 0.
     */
    public SearchAirportEvent(String category, String action, String label, int value) {
        super(category, action, label, value);
    }
}

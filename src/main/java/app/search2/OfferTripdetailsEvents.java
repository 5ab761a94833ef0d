/*
 * Singleton message list for the offer trip details click. The static block adds an
 * Offer/Tripdetails/Click tracking event, then a details_click event whose user_action parameter
 * is flight_details.
 */
package app.search2;

import app.events.AnalyticsParam;
import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class OfferTripdetailsEvents extends MessageList {

    public static final OfferTripdetailsEvents INSTANCE = new OfferTripdetailsEvents();

    static {
        OfferTripdetailsEvents list = INSTANCE;
        list.addMessage(new AnalyticsTrackingEvent("Offer", "Tripdetails", "Click", 0));
        OfferTripdetailsEvents eventList = INSTANCE;
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("details_click");
        analyticsEvent.getParameters().add(new AnalyticsParam("user_action", "flight_details"));
        eventList.addMessage(analyticsEvent);
    }
}

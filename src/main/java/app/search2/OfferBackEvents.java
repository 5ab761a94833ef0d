/*
 * Singleton message list for the offer back action. Its static block adds an Offer/Back/Click
 * tracking event, then a details_click event whose user_action parameter is offer_back, in that
 * order.
 */
package app.search2;

import app.events.AnalyticsParam;
import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class OfferBackEvents extends MessageList {

    public static final OfferBackEvents INSTANCE = new OfferBackEvents();

    static {
        OfferBackEvents list = INSTANCE;
        list.addMessage(new AnalyticsTrackingEvent("Offer", "Back", "Click", 0));
        OfferBackEvents eventList = INSTANCE;
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("details_click");
        analyticsEvent.getParameters().add(new AnalyticsParam("user_action", "offer_back"));
        eventList.addMessage(analyticsEvent);
    }
}

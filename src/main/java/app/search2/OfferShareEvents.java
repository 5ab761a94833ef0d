/*
 * Singleton message list for sharing an offer. It holds three entries in order: a details_share
 * event, an Offer/Share/Click tracking event and TrackingKey.SECOND_KEY.
 */
package app.search2;

import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class OfferShareEvents extends MessageList {

    public static final OfferShareEvents INSTANCE = new OfferShareEvents();

    static {
        OfferShareEvents list = INSTANCE;
        list.addMessage(new AnalyticsEvent("details_share"));
        OfferShareEvents eventList = INSTANCE;
        eventList.addMessage(new AnalyticsTrackingEvent("Offer", "Share", "Click", 0));
        eventList.addMessage(TrackingKey.SECOND_KEY);
    }
}

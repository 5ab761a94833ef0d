/*
 * Singleton message list for the offer payment info click. It is filled once at class
 * initialization with an Offer/Payment_Info/Click tracking event and then a details_click event
 * carrying user_action payment_info.
 */
package app.search2;

import app.events.AnalyticsParam;
import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class OfferPaymentInfoEvents extends MessageList {

    public static final OfferPaymentInfoEvents INSTANCE = new OfferPaymentInfoEvents();

    static {
        OfferPaymentInfoEvents list = INSTANCE;
        list.addMessage(new AnalyticsTrackingEvent("Offer", "Payment_Info", "Click", 0));
        OfferPaymentInfoEvents eventList = INSTANCE;
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("details_click");
        analyticsEvent.getParameters().add(new AnalyticsParam("user_action", "payment_info"));
        eventList.addMessage(analyticsEvent);
    }
}

/*
 * Singleton message list for the offer payment filter click. The static block adds an
 * Offer/Payment_Filter/Click tracking event, followed by a details_click event whose user_action
 * parameter is offer_paymentMethodsFilter.
 */
package app.search2;

import app.events.AnalyticsParam;
import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class OfferPaymentFilterEvents extends MessageList {

    public static final OfferPaymentFilterEvents INSTANCE = new OfferPaymentFilterEvents();

    static {
        OfferPaymentFilterEvents list = INSTANCE;
        list.addMessage(new AnalyticsTrackingEvent("Offer", "Payment_Filter", "Click", 0));
        OfferPaymentFilterEvents eventList = INSTANCE;
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("details_click");
        analyticsEvent.getParameters().add(new AnalyticsParam("user_action", "offer_paymentMethodsFilter"));
        eventList.addMessage(analyticsEvent);
    }
}

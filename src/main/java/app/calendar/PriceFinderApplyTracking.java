/*
 * Builds one shared message list, INSTANCE, holding a Start, Calendar, Apply tracking event with
 * value 0 and then an analytics event with an empty name and the parameter source set to
 * pricefinder.
 */
package app.calendar;

import app.events.AnalyticsParam;
import app.events.AnalyticsTrackingEvent;
import app.events.FunctionDescriptor2;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class PriceFinderApplyTracking extends MessageList {
    public static final PriceFinderApplyTracking INSTANCE;

    static {
        PriceFinderApplyTracking priceFinderApplyTracking = new PriceFinderApplyTracking();
        INSTANCE = priceFinderApplyTracking;
        priceFinderApplyTracking.addMessage(new AnalyticsTrackingEvent("Start", "Calendar", "Apply", 0));
        FunctionDescriptor2 analyticsEvent = new AnalyticsEvent("");
        analyticsEvent.getParameters().add(new AnalyticsParam("source", "pricefinder"));
        priceFinderApplyTracking.addMessage(analyticsEvent);
    }
}

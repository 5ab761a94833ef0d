/*
 * Builds one shared message list, INSTANCE, for the price-finder tab: a Calendar,
 * Click_on_Pricefinder, Click tracking event with value 0, then a calendar_top_tab analytics event
 * whose tab_changed parameter is pricefinder_tab.
 */
package app.calendar;

import app.events.AnalyticsParam;
import app.events.AnalyticsTrackingEvent;
import app.events.FunctionDescriptor2;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class PriceFinderTabTracking extends MessageList {
    public static final PriceFinderTabTracking INSTANCE;

    static {
        PriceFinderTabTracking priceFinderTabTracking = new PriceFinderTabTracking();
        INSTANCE = priceFinderTabTracking;
        priceFinderTabTracking.addMessage(new AnalyticsTrackingEvent("Calendar", "Click_on_Pricefinder", "Click", 0));
        FunctionDescriptor2 analyticsEvent = new AnalyticsEvent("calendar_top_tab");
        analyticsEvent.getParameters().add(new AnalyticsParam("tab_changed", "pricefinder_tab"));
        priceFinderTabTracking.addMessage(analyticsEvent);
    }
}

/*
 * Builds one shared message list for a price matrix click, holding a tracking event and then a
 * result_click analytics event with action result_pricematrix.
 */
package app.search2;

import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class PricematrixGroup extends MessageList {

    public static final PricematrixGroup INSTANCE = new PricematrixGroup();

    static {
        INSTANCE.addMessage(new AnalyticsTrackingEvent("Results", "Pricematrix", "Click", 0));
        INSTANCE.addMessage(new AnalyticsEvent("result_click", "result_pricematrix"));
    }
}

/*
 * Builds one shared message list for an info click on the results screen: a tracking event, then a
 * result_click event with action result_info.
 */
package app.search2;

import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class ResultInfoGroup extends MessageList {

    public static final ResultInfoGroup INSTANCE = new ResultInfoGroup();

    static {
        INSTANCE.addMessage(new AnalyticsTrackingEvent("Results", "Info", "Click", 0));
        INSTANCE.addMessage(new AnalyticsEvent("result_click", "result_info"));
    }
}

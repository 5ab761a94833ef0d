/*
 * Builds one shared message list for opening the results filter: a Results_Filter_Edit click
 * tracking event, followed by a result_click event with action result_filter.
 */
package app.search2;

import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class ResultFilterGroup extends MessageList {

    public static final ResultFilterGroup INSTANCE = new ResultFilterGroup();

    static {
        INSTANCE.addMessage(new AnalyticsTrackingEvent("Results", "Results_Filter_Edit", "Click", 0));
        INSTANCE.addMessage(new AnalyticsEvent("result_click", "result_filter"));
    }
}

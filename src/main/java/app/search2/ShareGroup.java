/*
 * Builds one shared message list for a share click on the results screen, added in this order: a
 * result_click event with action result_share, a tracking event, then TrackingKey.SECOND_KEY.
 */
package app.search2;

import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class ShareGroup extends MessageList {

    public static final ShareGroup INSTANCE = new ShareGroup();

    static {
        INSTANCE.addMessage(new AnalyticsEvent("result_click", "result_share"));
        INSTANCE.addMessage(new AnalyticsTrackingEvent("Results", "Share", "Click", 0));
        INSTANCE.addMessage(TrackingKey.SECOND_KEY);
    }
}

/*
 * Builds one shared message list for a result item tap: the shared details_opening event tagged
 * source=result, then a result_click event.
 */
package app.search2;

import app.events.MessageList;
import app.search.labels.AnalyticsEvent;

public final class ResultItemGroup extends MessageList {

    public static final ResultItemGroup INSTANCE = new ResultItemGroup();

    static {
        INSTANCE.addMessage(DetailsOpeningEvent.DETAILS_OPENING);
        INSTANCE.addMessage(new AnalyticsEvent("result_click", "result_item"));
    }
}

/*
 * Declares the single shared result_click analytics event whose action is result_back.
 */
package app.search2;

import app.search.labels.AnalyticsEvent;

public final class ResultBackEvent extends AnalyticsEvent {

    public static final ResultBackEvent RESULT_BACK = new ResultBackEvent("result_click", "result_back");

    public ResultBackEvent(String actionType, String action) {
        super(actionType, action);
    }
}

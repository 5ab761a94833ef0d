/*
 * Declares the single shared result_click analytics event whose action is result_content_header,
 * one of several result_click variants in this package.
 */
package app.search2;

import app.search.labels.AnalyticsEvent;

public final class ResultContentHeaderEvent extends AnalyticsEvent {

    public static final ResultContentHeaderEvent RESULT_CONTENT_HEADER = new ResultContentHeaderEvent("result_click", "result_content_header");

    public ResultContentHeaderEvent(String actionType, String action) {
        super(actionType, action);
    }
}

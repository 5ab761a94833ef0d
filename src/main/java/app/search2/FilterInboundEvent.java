/*
 * Declares the single shared analytics event sent when the inbound flight type filter is
 * activated.
 */
package app.search2;

import app.search.labels.AnalyticsEvent;

public final class FilterInboundEvent extends AnalyticsEvent {

    public static final FilterInboundEvent FILTER_INBOUND_ACTIVATED = new FilterInboundEvent("result_filter_flighttype_activated", "filter_inbound");

    public FilterInboundEvent(String actionType, String action) {
        super(actionType, action);
    }
}

/*
 * Declares the single shared analytics event sent when the outbound flight type filter is
 * activated.
 */
package app.search2;

import app.search.labels.AnalyticsEvent;

public final class FilterOutboundEvent extends AnalyticsEvent {

    public static final FilterOutboundEvent FILTER_OUTBOUND_ACTIVATED = new FilterOutboundEvent("result_filter_flighttype_activated", "filter_outbound");

    public FilterOutboundEvent(String actionType, String action) {
        super(actionType, action);
    }
}

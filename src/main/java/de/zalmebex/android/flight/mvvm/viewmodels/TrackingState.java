/*
 * Maps each flight-time filter to its analytics event, so callers hold a constant and call track
 * instead of picking the EventIndex themselves.
 */
package de.zalmebex.android.flight.mvvm.viewmodels;

import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;

public enum TrackingState {
    FILTER_TIMES_OUTBOUND_DEPARTURE(EventIndex.FILTER_TIMES_OUTBOUND_DEPARTURE),
    FILTER_TIMES_OUTBOUND_ARRIVAL(EventIndex.FILTER_TIMES_OUTBOUND_ARRIVAL),
    FILTER_TIMES_RETURN_DEPARTURE(EventIndex.FILTER_TIMES_RETURN_DEPARTURE),
    FILTER_TIMES_RETURN_ARRIVAL(EventIndex.FILTER_TIMES_RETURN_ARRIVAL);

    EventIndex index;

    TrackingState(EventIndex index) {
        this.index = index;
    }

    /**
     * Sends the event given to this constant's constructor through the passed Analytics instance.
     */
    public final void track(Analytics analytics) {
        analytics.trackEvent(index);
    }
}

/*
 * Builds the flightDeeplinks request URL from the shared query produced by buildUrl. It adds a
 * bookingTrackingId from Util.bookingTrackingId, read on each url() call, and the offer booking id
 * as deepLink.
 */
package de.zalmebex.android.flight.api;

import de.zalmebex.android.flight.utils.Util;

public class LeadoutAPIParameter extends APIParameter {
    private final String offerBookingId;

    public LeadoutAPIParameter(String offerBookingId, APIServices service, Session session) {
        super(service.get("flightDeeplinks"), session);
        this.offerBookingId = offerBookingId;
    }

    @Override
    public String url() {
        final StringBuilder rurl = new StringBuilder();
        buildUrl(rurl);
        return rurl
                .append("&bookingTrackingId=").append(Util.bookingTrackingId())
                .append("&deepLink=").append(offerBookingId)
                .toString();
    }
}

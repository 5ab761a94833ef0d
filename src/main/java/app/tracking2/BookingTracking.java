/*
 * Carries booking details for a tracking payload: a required tracking id, an optional booking id,
 * price, rating, currency and refund flag, a FlightDao2 reference, and passenger counts.
 */
package app.tracking2;

import app.consent.FlightDao2;
import app.tracking3.TrackingPayload;

import kotlin.jvm.internal.Intrinsics;

public final class BookingTracking implements TrackingPayload {

    public final String bookingTrackingId;

    public final String bookingId;

    public final Integer price;

    public final Float rating;

    public final String currency;

    public final Boolean isRefundable;

    public final FlightDao2 tracker;
    public final int adults;
    public final int children;
    public final int infants;

    /**
     * Only bookingTrackingId is null-checked. The passenger counts are primitives, so they cannot
     * be null, and 0 is how a caller passes none.
     */
    public BookingTracking(String str, String str2, Integer num, Float f10, String str3, Boolean bool, FlightDao2 flightDao2, int i10, int i11, int i12) {
        Intrinsics.checkNotNullParameter(str, "bookingTrackingId");
        this.bookingTrackingId = str;
        this.bookingId = str2;
        this.price = num;
        this.rating = f10;
        this.currency = str3;
        this.isRefundable = bool;
        this.tracker = flightDao2;
        this.adults = i10;
        this.children = i11;
        this.infants = i12;
    }
}

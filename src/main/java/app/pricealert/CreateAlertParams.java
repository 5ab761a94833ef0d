/*
 * Immutable inputs for creating a price alert: the price, the AlertType it watches (for example a
 * FlightAlert or SearchAlert), locale, country, time zone, a direct-flight flag and a visitor id,
 * plus a market fixed by the constructor. equals, hashCode and toString cover all eight fields.
 */
package app.pricealert;

import app.navigation3.HashUtils;
import app.navigation3.HashUtils;

public final class CreateAlertParams {
    public final boolean isDirectFlight;
    public final String locale;
    public final AlertType owner;
    public final float price;
    public final String timeZone;
    public final String visitorId;

    public final String country;
    public final String market;

    /**
     * No argument is null-checked here; hashCode later dereferences owner and visitorId directly,
     * so both need to be non-null for hashing to work.
     */
    public CreateAlertParams(float price, AlertType owner, String locale, String country, String timeZone, boolean isDirectFlight, String visitorId) {
        this.price = price;
        this.owner = owner;
        this.locale = locale;
        this.country = country;
        this.timeZone = timeZone;
        // The market is always fixed to "de".
        this.market = "de";
        this.isDirectFlight = isDirectFlight;
        this.visitorId = visitorId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreateAlertParams otherParams)) {
            return false;
        }

        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, matching
        // Float.hashCode, so equal objects hash alike.
        if (Float.compare(this.price, otherParams.price) != 0) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.owner, otherParams.owner)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.locale, otherParams.locale)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.country, otherParams.country)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.timeZone, otherParams.timeZone)) {
            // Every instance gets the same market from the one constructor, so this comparison
            // cannot decide the result.
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.market, otherParams.market)) {
            return false;
        }
        else if (this.isDirectFlight != otherParams.isDirectFlight) {
            return false;
        }
        else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.visitorId, otherParams.visitorId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: price 0f hashes to 0, so after the owner step the running value is
        // owner.hashCode() * 31.
        int result = Float.hashCode(this.price) * 31;
        result = (this.owner.hashCode() + result) * 31;
        result = HashUtils.addHash(result, 31, this.locale);
        result = HashUtils.addHash(result, 31, this.country);
        result = HashUtils.addHash(result, 31, this.timeZone);
        result = HashUtils.addHash(result, 31, this.market);
        result = HashUtils.addHash(result, this.isDirectFlight, 31);
        // visitorId is added last, without a further multiply by 31.
        return this.visitorId.hashCode() + result;
    }

    @Override
    public final String toString() {
        // market appears in the text even though callers never pass it.
        StringBuilder builder = new StringBuilder("CreateAlertParams(price=");
        builder.append(this.price);
        builder.append(", owner=");
        builder.append(this.owner);
        builder.append(", locale=");
        builder.append(this.locale);
        builder.append(", country=");
        builder.append(this.country);
        builder.append(", timeZone=");
        builder.append(this.timeZone);
        builder.append(", market=");
        builder.append(this.market);
        builder.append(", isDirectFlight=");
        builder.append(this.isDirectFlight);
        builder.append(", visitorId=");
        builder.append(this.visitorId);
        builder.append(')');
        return builder.toString();
    }
}

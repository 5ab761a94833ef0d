/*
 * Pairs a flight id with a required cluster key as a small value type compared on both fields.
 */
package app.flight.data;

import kotlin.jvm.internal.Intrinsics;

public final class FlightExt {

    public final String clusterKey;
    public final long flightId;

    /**
     * Arguments come as (flightId, clusterKey), the reverse of the field and toString order.
     */
    public FlightExt(long j, String str) {
        Intrinsics.checkNotNullParameter(str, "clusterKey");
        this.clusterKey = str;
        this.flightId = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlightExt)) {
            return false;
        }
        FlightExt flightExt = (FlightExt) obj;
        return Intrinsics.areEqual(this.clusterKey, flightExt.clusterKey) && this.flightId == flightExt.flightId;
    }

    @Override
    public final int hashCode() {
        // Example: clusterKey "a" and flightId 5 give 97*31 + 5 = 3012.
        return Long.hashCode(this.flightId) + (this.clusterKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "FlightExt(clusterKey=" + this.clusterKey + ", flightId=" + this.flightId + ")";
    }
}

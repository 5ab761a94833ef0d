/*
 * Records one searched route, a start and an arrival IATA code plus a timestamp, as a value whose
 * equality ignores the mutable id.
 */
package app.flight.data;

import kotlin.jvm.internal.Intrinsics;

import app.navigation3.HashUtils;

public final class AirportSearchHistory {

    /**
     * The constructor does not set this field, so it starts at 0 and is assigned afterwards. Two
     * entries that differ only in id are equal and hash alike.
     */
    public int id;

    public final String iataArrival;

    public final String iataStart;

    public final long timestamp;

    public AirportSearchHistory(String str, String str2, long j) {
        Intrinsics.checkNotNullParameter(str, "iataStart");
        Intrinsics.checkNotNullParameter(str2, "iataArrival");
        this.iataStart = str;
        this.iataArrival = str2;
        this.timestamp = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AirportSearchHistory)) {
            return false;
        }
        AirportSearchHistory airportSearchHistory = (AirportSearchHistory) obj;
        return Intrinsics.areEqual(this.iataStart, airportSearchHistory.iataStart) && Intrinsics.areEqual(this.iataArrival, airportSearchHistory.iataArrival) && this.timestamp == airportSearchHistory.timestamp;
    }

    @Override
    public final int hashCode() {
        // iataStart's hash is scaled by 31 and combined with iataArrival, then the timestamp's
        // Long hash is added without further scaling.
        return Long.hashCode(this.timestamp) + HashUtils.combine(this.iataStart.hashCode() * 31, 31, this.iataArrival);
    }

    @Override
    public final String toString() {
        return "AirportSearchHistory(iataStart=" + this.iataStart + ", iataArrival=" + this.iataArrival + ", timestamp=" + this.timestamp + ")";
    }
}

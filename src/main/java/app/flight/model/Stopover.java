/*
 * Immutable route entry for a stop between flights, holding its duration text and its airport. The
 * constructor requires both to be non-null, and two stopovers are equal only when both strings
 * match.
 */
package app.flight.model;

import kotlin.jvm.internal.Intrinsics;

import app.network.Utils2;

public final class Stopover extends RouteItem {

    public final String duration;
    public final String airport;

    public Stopover(String duration, String airport) {
        Intrinsics.checkNotNullParameter(duration, "duration");
        Intrinsics.checkNotNullParameter(airport, "airport");
        this.duration = duration;
        this.airport = airport;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Stopover)) {
            return false;
        }
        Stopover stopover = (Stopover) other;
        String duration = stopover.duration;
        if (!Intrinsics.areEqual(this.duration, duration)) {
            return false;
        }
        String airport = stopover.airport;
        if (!Intrinsics.areEqual(this.airport, airport)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are non-null by construction, so their hashCode is called directly. The
        // result is 31 times the duration hash plus the airport hash, so hashes 2 and 5 give 67.
        int result = this.duration.hashCode() * 31;
        int airportHash = this.airport.hashCode();
        return airportHash + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Stopover(duration=");
        sb.append(this.duration);
        sb.append(", airport=");
        return Utils2.appendValue(sb, this.airport, ')');
    }
}

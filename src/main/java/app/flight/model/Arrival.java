/*
 * Immutable route entry for the arrival at the end of a route, holding the arrival date text and
 * how many days after departure it falls. Two arrivals are equal only when both fields match, and
 * hashCode and toString use the same two fields.
 */
package app.flight.model;

import kotlin.jvm.internal.Intrinsics;

import app.network.Utils2;

public final class Arrival extends RouteItem {

    public final String arrivalDate;
    public final int numberDaysSinceDeparture;

    public Arrival(String arrivalDate, int numberDaysSinceDeparture) {
        this.arrivalDate = arrivalDate;
        this.numberDaysSinceDeparture = numberDaysSinceDeparture;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Arrival)) {
            return false;
        }
        Arrival arrival = (Arrival) other;
        String arrivalDate = arrival.arrivalDate;
        if (!Intrinsics.areEqual(this.arrivalDate, arrivalDate)) {
            return false;
        }
        return this.numberDaysSinceDeparture == arrival.numberDaysSinceDeparture;
    }

    @Override
    public final int hashCode() {
        // arrivalDate must be non-null when hashing because its hashCode is called directly. The
        // result is 31 times the date hash plus the day count, so date hash 3 and 2 days give 95.
        int result = this.arrivalDate.hashCode() * 31;
        return result + Integer.hashCode(this.numberDaysSinceDeparture);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Arrival(arrivalDate=");
        sb.append(this.arrivalDate);
        sb.append(", numberDaysSinceDeparture=");
        return Utils2.appendValue(sb, this.numberDaysSinceDeparture, ')');
    }
}

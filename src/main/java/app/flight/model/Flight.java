/*
 * Immutable value for one flight leg of a route: departure and arrival times, airports and IATA
 * codes, the airline's name and icon link, the flight number and the duration. The constructor
 * requires five of the strings to be non-null and lets the other five be null. equals compares all
 * ten fields in declaration order. hashCode folds them in the same order with the factor 31
 * through HashUtils.combine, and toString lists every field in that order too.
 */
package app.flight.model;

import kotlin.jvm.internal.Intrinsics;

import app.network.Utils2;
import app.navigation3.HashUtils;

public final class Flight extends RouteItem {

    public final String departureTime;
    public final String departureAirport;
    public final String departureIata;
    public final String airlineIconLink;
    public final String airlineName;
    public final String number;
    public final String duration;
    public final String arrivalTime;
    public final String arrivalAirport;
    public final String arrivalIata;

    public Flight(String departureTime, String departureAirport, String departureIata, String airlineIconLink, String airlineName, String number, String duration, String arrivalTime, String arrivalAirport, String arrivalIata) {
        // Only departureIata, airlineName, number, duration and arrivalIata are checked. A null in
        // any of them throws before any field is set. The two times, both airport names and the
        // icon link may be null.
        Intrinsics.checkNotNullParameter(departureIata, "departureIata");
        Intrinsics.checkNotNullParameter(airlineName, "airlineName");
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(duration, "duration");
        Intrinsics.checkNotNullParameter(arrivalIata, "arrivalIata");
        this.departureTime = departureTime;
        this.departureAirport = departureAirport;
        this.departureIata = departureIata;
        this.airlineIconLink = airlineIconLink;
        this.airlineName = airlineName;
        this.number = number;
        this.duration = duration;
        this.arrivalTime = arrivalTime;
        this.arrivalAirport = arrivalAirport;
        this.arrivalIata = arrivalIata;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Flight)) {
            return false;
        }
        // Fields are compared one by one with the null-safe Intrinsics.areEqual, which returns
        // false at the first mismatch. Two flights are equal only when all ten strings match, and
        // null equals only null.
        Flight flight = (Flight) other;
        String departureTime = flight.departureTime;
        if (!Intrinsics.areEqual(this.departureTime, departureTime)) {
            return false;
        }
        String departureAirport = flight.departureAirport;
        if (!Intrinsics.areEqual(this.departureAirport, departureAirport)) {
            return false;
        }
        String departureIata = flight.departureIata;
        if (!Intrinsics.areEqual(this.departureIata, departureIata)) {
            return false;
        }
        String airlineIconLink = flight.airlineIconLink;
        if (!Intrinsics.areEqual(this.airlineIconLink, airlineIconLink)) {
            return false;
        }
        String airlineName = flight.airlineName;
        if (!Intrinsics.areEqual(this.airlineName, airlineName)) {
            return false;
        }
        String number = flight.number;
        if (!Intrinsics.areEqual(this.number, number)) {
            return false;
        }
        String duration = flight.duration;
        if (!Intrinsics.areEqual(this.duration, duration)) {
            return false;
        }
        String arrivalTime = flight.arrivalTime;
        if (!Intrinsics.areEqual(this.arrivalTime, arrivalTime)) {
            return false;
        }
        String arrivalAirport = flight.arrivalAirport;
        if (!Intrinsics.areEqual(this.arrivalAirport, arrivalAirport)) {
            return false;
        }
        String arrivalIata = flight.arrivalIata;
        if (!Intrinsics.areEqual(this.arrivalIata, arrivalIata)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // departureTime hashes as 0 when null, since the constructor lets it be null.
        int result = (this.departureTime == null ? 0 : this.departureTime.hashCode()) * 31;
        // Each combine call takes the running hash, the factor 31 and the next field, from
        // departureAirport through arrivalTime. Reordering the calls changes the hash values, but
        // they stay consistent with equals as long as every field is included.
        int hash1 = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(result, 31, this.departureAirport), 31, this.departureIata), 31, this.airlineIconLink), 31, this.airlineName), 31, this.number), 31, this.duration), 31, this.arrivalTime);
        int hash2 = HashUtils.combine(hash1, 31, this.arrivalAirport);
        // arrivalIata is added last without a further multiply. Its hashCode is called directly,
        // which its non-null check in the constructor permits.
        return this.arrivalIata.hashCode() + hash2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Flight(departureTime=");
        sb.append(this.departureTime);
        sb.append(", departureAirport=");
        sb.append(this.departureAirport);
        sb.append(", departureIata=");
        sb.append(this.departureIata);
        sb.append(", airlineIconLink=");
        sb.append(this.airlineIconLink);
        sb.append(", airlineName=");
        sb.append(this.airlineName);
        sb.append(", number=");
        sb.append(this.number);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", arrivalTime=");
        sb.append(this.arrivalTime);
        sb.append(", arrivalAirport=");
        sb.append(this.arrivalAirport);
        sb.append(", arrivalIata=");
        return Utils2.appendValue(sb, this.arrivalIata, ')');
    }
}

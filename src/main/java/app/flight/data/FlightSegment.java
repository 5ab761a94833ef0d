/*
 * Immutable value record for one flight leg: departure and arrival airports, optional dates,
 * duration strings, flight number, airline, and optional outbound and return cluster keys and ids,
 * plus four mutable slots that are attached afterwards. The constructor rejects null for the five
 * required strings, so hashCode can call them directly, while each nullable field falls back to 0.
 * equals, hashCode and toString all read the same twelve constructor fields and ignore the mutable
 * slots, so setting those slots later never changes equality or a hash bucket.
 */
package app.flight.data;

import kotlin.jvm.internal.Intrinsics;
import selection.Selection2;

import java.util.Date;

public final class FlightSegment {

    public final String airportStartIata;
    public final String airportArrivalIata;
    public final Date startDate;
    public final Date arrivalDate;
    public final String flightDuration;

    /**
     * May be null; hashCode then contributes 0 for it, and equals matches it only against another
     * null.
     */
    public final String stopDuration;

    public final String flightNumber;

    public final String airlineId;

    /**
     * Mutable and filled in after construction; it is left out of equals, hashCode and toString,
     * so two segments that differ only here compare equal.
     */
    public Airline2 extraInfo;

    public Long lastSearchId;
    public Selection2 outboundPriceInfo;
    public Selection2 returnPriceInfo;

    public final String clusterKeyFlightOutbound;

    public final Long flightOutboundId;

    public final String clusterKeyFlightReturn;
    public final Long flightReturnId;

    /**
     * @param airportStartIata departure airport
     * @param airportArrivalIata arrival airport
     * @param startDate departure date or null
     * @param arrivalDate arrival date or null
     * @param flightDuration flight duration
     */
    public FlightSegment(final String airportStartIata,
                         final String airportArrivalIata,
                         final Date startDate,
                         final Date arrivalDate,
                         final String flightDuration,
                         final String stopDuration,
                         final String flightNumber,
                         final String airlineId,
                         final String clusterKeyFlightOutbound,
                         final Long flightOutboundId,
                         final String clusterKeyFlightReturn,
                         final Long flightReturnId) {
        // Fails fast with an exception naming the parameter if a required string is null; the
        // dates, stopDuration and the cluster keys and ids are not checked and may be null.
        Intrinsics.checkNotNullParameter(airportStartIata, "airportStartIata");
        Intrinsics.checkNotNullParameter(airportArrivalIata, "airportArrivalIata");
        Intrinsics.checkNotNullParameter(flightDuration, "flightDuration");
        Intrinsics.checkNotNullParameter(flightNumber, "flightNumber");
        Intrinsics.checkNotNullParameter(airlineId, "airlineId");
        this.airportStartIata = airportStartIata;
        this.airportArrivalIata = airportArrivalIata;
        this.startDate = startDate;
        this.arrivalDate = arrivalDate;
        this.flightDuration = flightDuration;
        this.stopDuration = stopDuration;
        this.flightNumber = flightNumber;
        this.airlineId = airlineId;
        this.clusterKeyFlightOutbound = clusterKeyFlightOutbound;
        this.flightOutboundId = flightOutboundId;
        this.clusterKeyFlightReturn = clusterKeyFlightReturn;
        this.flightReturnId = flightReturnId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so instanceof accepts only FlightSegment and the comparison stays
        // symmetric; a null argument also returns false here.
        if (!(o instanceof FlightSegment)) {
            return false;
        }
        final FlightSegment other = (FlightSegment) o;
        // Intrinsics.areEqual is a null-safe equals, so two null dates match, and Date compares by
        // millisecond value, so separate Date objects for the same instant also match.
        return Intrinsics.areEqual(airportStartIata, other.airportStartIata) &&
                Intrinsics.areEqual(airportArrivalIata, other.airportArrivalIata) &&
                Intrinsics.areEqual(startDate, other.startDate) &&
                Intrinsics.areEqual(arrivalDate, other.arrivalDate) &&
                Intrinsics.areEqual(flightDuration, other.flightDuration) &&
                Intrinsics.areEqual(stopDuration, other.stopDuration) &&
                Intrinsics.areEqual(flightNumber, other.flightNumber) &&
                Intrinsics.areEqual(airlineId, other.airlineId) &&
                Intrinsics.areEqual(clusterKeyFlightOutbound, other.clusterKeyFlightOutbound) &&
                Intrinsics.areEqual(flightOutboundId, other.flightOutboundId) &&
                Intrinsics.areEqual(clusterKeyFlightReturn, other.clusterKeyFlightReturn) &&
                Intrinsics.areEqual(flightReturnId, other.flightReturnId);
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the same twelve fields that equals reads, so equal objects get
        // equal hashes; with start and arrival hashes a and b, the first two steps give 31*a + b,
        // and int overflow simply wraps.
        int result = airportStartIata.hashCode();
        result = 31 * result + airportArrivalIata.hashCode();
        // Nullable fields add 0 when null, so a segment without dates still hashes; the required
        // strings are dereferenced without a guard because the constructor already rejected null
        // for them.
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (arrivalDate != null ? arrivalDate.hashCode() : 0);
        result = 31 * result + flightDuration.hashCode();
        result = 31 * result + (stopDuration != null ? stopDuration.hashCode() : 0);
        result = 31 * result + flightNumber.hashCode();
        result = 31 * result + airlineId.hashCode();
        result = 31 * result + (clusterKeyFlightOutbound != null ? clusterKeyFlightOutbound.hashCode() : 0);
        result = 31 * result + (flightOutboundId != null ? flightOutboundId.hashCode() : 0);
        result = 31 * result + (clusterKeyFlightReturn != null ? clusterKeyFlightReturn.hashCode() : 0);
        result = 31 * result + (flightReturnId != null ? flightReturnId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Dates print through Date.toString, which uses the JVM default time zone, so the same
        // segment can log differently on machines set to different zones.
        return "FlightSegment(" +
                "airportStartIata=" + airportStartIata +
                ", airportArrivalIata=" + airportArrivalIata +
                ", startDate=" + startDate +
                ", arrivalDate=" + arrivalDate +
                ", flightDuration=" + flightDuration +
                ", stopDuration=" + stopDuration +
                ", flightNumber=" + flightNumber +
                ", airlineId=" + airlineId +
                ", clusterKeyFlightOutbound=" + clusterKeyFlightOutbound +
                ", flightOutboundId=" + flightOutboundId +
                ", clusterKeyFlightReturn=" + clusterKeyFlightReturn +
                ", flightReturnId=" + flightReturnId +
                ')';
    }

}

/*
 * Packs ten two-argument functions into one Lambda class, chosen by kind. Three of them build SQL
 * query text from a source subquery and a column name, and seven compare two Flight objects,
 * returning -1, 0 or 1 as a comparator would. Each public static field is a shared instance with a
 * fixed kind. invoke switches on that kind, casts both arguments to the types that branch expects,
 * and rejects nulls through Intrinsics before reading them. The query builders splice their
 * arguments directly into the SQL text and leave every searchId as a ? placeholder for the caller
 * to bind.
 */
package app.search;

import de.zalmebex.android.flight.ui.search.models.Flight;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class FlightSortFunction extends Lambda implements Function2 {

    /**
     * Kind 0 builds the outbound airport query, whose text has four ? placeholders, all compared
     * with searchId.
     */
    public static final FlightSortFunction outboundAirportsQuery = new FlightSortFunction(2, 0);

    /**
     * Kind 1 builds the same query as kind 0, but joined on flightReturnId and checked against the
     * return airport columns of Flight; it also has four ? placeholders.
     */
    public static final FlightSortFunction returnAirportsQuery = new FlightSortFunction(2, 1);

    /**
     * Kind 2 builds a per-airport price query with a single ? for searchId.
     */
    public static final FlightSortFunction airportPriceQuery = new FlightSortFunction(2, 2);

    /**
     * Kind 3 orders flights by priceAmount, highest first.
     */
    public static final FlightSortFunction compareByRating = new FlightSortFunction(2, 3);

    /**
     * Kind 4 orders flights by priceDelta ascending, with null deltas placed first.
     */
    public static final FlightSortFunction compareByOptionalPrice = new FlightSortFunction(2, 4);

    /**
     * Kind 5 orders flights by outboundStartTime, earliest first.
     */
    public static final FlightSortFunction compareByDepartureTime = new FlightSortFunction(2, 5);

    /**
     * Kind 6 orders flights by outboundArrivalTime, earliest first.
     */
    public static final FlightSortFunction compareByArrivalTime = new FlightSortFunction(2, 6);

    /**
     * Kind 7 orders flights by returnStartTime, earliest first, with nulls first.
     */
    public static final FlightSortFunction compareByOptionalDuration = new FlightSortFunction(2, 7);

    /**
     * Kind 8 orders flights by returnArrivalTime, earliest first, with nulls first.
     */
    public static final FlightSortFunction compareByOptionalStops = new FlightSortFunction(2, 8);

    /**
     * Kind 9 orders flights by totalDuration, shortest first; invoke also routes any kind other
     * than 0 to 8 to this branch.
     */
    public static final FlightSortFunction compareByDeadline = new FlightSortFunction(2, 9);
    // Selects which of the merged functions this instance performs.
    public final int kind;

    /**
     * The first argument is the arity passed to Lambda, and every shared instance uses 2 to match
     * Function2. The second argument becomes kind.
     */
    public FlightSortFunction(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                String sourceTable = (String) p1;
                String sourceKey = (String) p2;
                Intrinsics.checkNotNullParameter(sourceTable, "source");
                Intrinsics.checkNotNullParameter(sourceKey, "sourceJoinField");
                // The query selects distinct start airports of outbound segments for flights in
                // the search that have an offer and match a source row whose key column differs
                // from the segment's start airport. The source is wrapped in parentheses, so it
                // must be a full SELECT exposing flightId and that key column. The first half
                // keeps segments whose start airport is not an outbound start airport of any
                // flight in the search. After UNION, the second half keeps segments whose arrival
                // airport is not an outbound arrival airport. Each half appends a 0.0 column after
                // the airport columns.
                StringBuilder sb = new StringBuilder("\n            SELECT DISTINCT a.*, 0.0\n            FROM FlightSegment fs\n            JOIN FlightExt fe ON fe.flightId = fs.flightOutboundId\n            JOIN Flight fl ON fl.flightId = fe.flightId\n            JOIN Offer o ON o.flightId = fl.flightId\n            JOIN Airport a ON a.iata = fs.airportStartIata\n            JOIN \n            (\n            ");
                sb.append(sourceTable).append("\n            ) fl2 ON fl.flightId = fl2.flightId AND fl2.").append(sourceKey).append(" != fs.airportStartIata\n            WHERE fl.searchId = ? AND fs.airportStartIata NOT IN\n            (SELECT DISTINCT outboundStartAirportIata FROM Flight WHERE searchId = ?)\n            UNION\n            SELECT DISTINCT a.*, 0.0\n            FROM FlightSegment fs\n            JOIN FlightExt fe on fe.flightId = fs.flightOutboundId\n            JOIN Flight fl on fl.flightId = fe.flightId\n            JOIN Offer o ON o.flightId = fl.flightId\n            JOIN Airport a ON a.iata = fs.airportStartIata\n            JOIN \n            (\n            ");
                sb.append(sourceTable).append("\n            ) fl2 ON fl.flightId = fl2.flightId AND fl2.").append(sourceKey).append(" != fs.airportStartIata\n            WHERE fl.searchId = ? AND fs.airportArrivalIata NOT IN\n            (SELECT DISTINCT outboundArrivalAirportIata FROM Flight WHERE searchId = ?)\n            ");
                // trimIndent strips the common leading indentation and the blank first and last
                // lines, so the returned text starts at SELECT.
                return StringsKt.trimIndent(sb.toString());
            case 1:
                String sourceTable2 = (String) p1;
                String sourceKey2 = (String) p2;
                Intrinsics.checkNotNullParameter(sourceTable2, "source");
                Intrinsics.checkNotNullParameter(sourceKey2, "sourceJoinField");
                // This is the return-leg twin of the outbound query: segments are joined through
                // flightReturnId and filtered against returnStartAirportIata and
                // returnArrivalAirportIata, with the same placeholder order.
                StringBuilder sb2 = new StringBuilder("\n            SELECT DISTINCT a.*, 0.0\n            FROM FlightSegment fs\n            JOIN FlightExt fe ON fe.flightId = fs.flightReturnId\n            JOIN Flight fl ON fl.flightId = fe.flightId\n            JOIN Offer o ON o.flightId = fl.flightId\n            JOIN Airport a ON a.iata = fs.airportStartIata\n            JOIN \n            (\n            ");
                sb2.append(sourceTable2).append("\n            ) fl2 ON fl.flightId = fl2.flightId AND fl2.").append(sourceKey2).append(" != fs.airportStartIata\n            WHERE fl.searchId = ? AND fs.airportStartIata NOT IN\n            (SELECT DISTINCT returnStartAirportIata FROM Flight WHERE searchId = ?)\n            UNION\n            SELECT DISTINCT a.*, 0.0\n            FROM FlightSegment fs\n            JOIN FlightExt fe on fe.flightId = fs.flightReturnId\n            JOIN Flight fl on fl.flightId = fe.flightId\n            JOIN Offer o ON o.flightId = fl.flightId\n            JOIN Airport a ON a.iata = fs.airportStartIata\n            JOIN \n            (\n            ");
                sb2.append(sourceTable2).append("\n            ) fl2 ON fl.flightId = fl2.flightId AND fl2.").append(sourceKey2).append(" != fs.airportStartIata\n            WHERE fl.searchId = ? AND fs.airportArrivalIata NOT IN\n            (SELECT DISTINCT returnArrivalAirportIata FROM Flight WHERE searchId = ?)\n            ");
                return StringsKt.trimIndent(sb2.toString());
            case 2:
                String sourceTable3 = (String) p1;
                String join = (String) p2;
                Intrinsics.checkNotNullParameter(sourceTable3, "source");
                Intrinsics.checkNotNullParameter(join, "joinField");
                // The query joins each airport to the source rows whose joinField column holds its
                // code and requires an offer for that flight. It restricts the rows to one
                // searchId, groups them to one row per airport code, and returns the offer's
                // totalPrice as fromPrice.
                return StringsKt.trimIndent("\n        SELECT a.*, o.totalPrice fromPrice\n        FROM Airport a\n        JOIN \n        (\n        " + sourceTable3 + "\n        )\n        fl ON fl." + join + " = a.iata\n        JOIN Offer o on o.flightId = fl.flightId\n        WHERE fl.searchId = ?\n        GROUP BY a.iata\n        HAVING min(o.totalPrice)           \n        ");
            case 3:
                Flight f1 = (Flight) p1;
                Flight f2 = (Flight) p2;
                Intrinsics.checkNotNullParameter(f1, "f1");
                Intrinsics.checkNotNullParameter(f2, "f2");
                // Example: 120.0 against 80.0 gives -1, so the pricier flight sorts first; equal
                // prices, or NaN on either side, give 0.
                double price1 = f1.priceAmount;
                double price2 = f2.priceAmount;
                // Descending order
                return price1 > price2 ? -1 : price1 < price2 ? 1 : 0;
            case 4:
                Flight o1 = (Flight) p1;
                Flight o2 = (Flight) p2;
                Intrinsics.checkNotNullParameter(o1, "f1");
                Intrinsics.checkNotNullParameter(o2, "f2");
                Double delta1 = o1.priceDelta;
                // Null against non-null gives -1, both null gives 0 and non-null against null
                // gives 1, so null deltas sort first.
                if (delta1 == null || o2.priceDelta == null) {
                    return delta1 == null ? o2.priceDelta != null ? -1 : 0 : 1;
                }
                double value1 = delta1.doubleValue();
                Double delta2 = o2.priceDelta;
                // The delta fields are read again from the objects; checkNotNull throws if one is
                // null at that point.
                Intrinsics.checkNotNull(delta2);
                if (value1 < delta2.doubleValue()) {
                    return -1;
                }
                // This is reached when value1 is not below the second delta. Example: 5.0 against
                // 3.0 gives 1, and 3.0 against 3.0 gives 0.
                Double recheck1 = o1.priceDelta;
                Intrinsics.checkNotNull(recheck1);
                double recheckValue1 = recheck1.doubleValue();
                Double recheck2 = o2.priceDelta;
                Intrinsics.checkNotNull(recheck2);
                return recheckValue1 > recheck2.doubleValue() ? 1 : 0;
            case 5:
                Flight departing1 = (Flight) p1;
                Flight departing2 = (Flight) p2;
                Intrinsics.checkNotNullParameter(departing1, "f1");
                Intrinsics.checkNotNullParameter(departing2, "f2");
                long start1 = departing1.outboundStartTime;
                long start2 = departing2.outboundStartTime;
                // Example: 900 against 1000 gives -1, 1000 against 1000 gives 0, and 1100 against
                // 1000 falls through to 1.
                if (start1 <= start2) {
                    return start1 < start2 ? -1 : 0;
                }
                return 1;
            case 6:
                Flight arriving1 = (Flight) p1;
                Flight arriving2 = (Flight) p2;
                Intrinsics.checkNotNullParameter(arriving1, "f1");
                Intrinsics.checkNotNullParameter(arriving2, "f2");
                // This is the same three-way comparison as kind 5, applied to outbound arrival
                // times instead of start times.
                long arrival1 = arriving1.outboundArrivalTime;
                long arrival2 = arriving2.outboundArrivalTime;
                if (arrival1 <= arrival2) {
                    return arrival1 < arrival2 ? -1 : 0;
                }
                return 1;
            case 7:
                Flight returning1 = (Flight) p1;
                Flight returning2 = (Flight) p2;
                Intrinsics.checkNotNullParameter(returning1, "f1");
                Intrinsics.checkNotNullParameter(returning2, "f2");
                Long returnStart1 = returning1.returnStartTime;
                Long returnStart2 = returning2.returnStartTime;
                // A null return start sorts before any value: null against 10 gives -1, 10 against
                // null gives 1, and null against null gives 0.
                if (returnStart1 == null || returnStart2 == null) {
                    return returnStart1 == null ? returnStart2 == null ? 0 : -1 : 1;
                }
                if (returnStart1.longValue() < returnStart2.longValue()) {
                    return -1;
                }
                return returnStart1.longValue() > returnStart2.longValue() ? 1 : 0;
            case 8:
                Flight landing1 = (Flight) p1;
                Flight landing2 = (Flight) p2;
                Intrinsics.checkNotNullParameter(landing1, "f1");
                Intrinsics.checkNotNullParameter(landing2, "f2");
                Long returnArrival1 = landing1.returnArrivalTime;
                Long returnArrival2 = landing2.returnArrivalTime;
                // This applies the same null ordering as kind 7 to return arrival times.
                if (returnArrival1 == null || returnArrival2 == null) {
                    return returnArrival1 == null ? returnArrival2 == null ? 0 : -1 : 1;
                }
                return returnArrival1.longValue() < returnArrival2.longValue() ? -1 : returnArrival1.longValue() > returnArrival2.longValue() ? 1 : 0;
            // Reached for kind 9 and for any kind outside 0 to 8; both arguments are still cast to
            // Flight.
            default:
                Flight timed1 = (Flight) p1;
                Flight timed2 = (Flight) p2;
                Intrinsics.checkNotNullParameter(timed1, "f1");
                Intrinsics.checkNotNullParameter(timed2, "f2");
                long duration1 = timed1.totalDuration;
                long duration2 = timed2.totalDuration;
                // Example: durations 300 and 450 give -1, and 450 and 300 give 1.
                if (duration1 <= duration2) {
                    return duration1 < duration2 ? -1 : 0;
                }
                return 1;
        }
    }
}

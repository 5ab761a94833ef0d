/*
 * Writes entities into the app's local database through Room, one adapter per table: Flight,
 * FlightSegment, Search or TrainOffer, chosen by the table index given at construction. Room's
 * insertion machinery compiles the text from createQuery once, then calls bind for each entity
 * before running the statement. bind copies each entity field into the placeholder whose 1-based
 * position matches that column's place in the INSERT column list. Nullable values are null-checked
 * and bound as SQL NULL, booleans become 1 or 0, enums become their numeric value field, and date
 * fields are turned into a Long by SharedUtils.toEpochMillis before binding. tableIndex and owner
 * are final and both methods switch on the same cases, so for one adapter createQuery and bind
 * always agree on the table.
 */
package app.consent;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import de.zalmebex.android.flight.database.AppDatabase_Impl;
import app.comfort.ComfortClass;
import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;
import app.flight.data.FlightSegment;
import app.search2.TrainOffer;
import heartbeat.SharedUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves four tables, so both methods branch on tableIndex. The default branch, not a
 * case 3, handles TrainOffer, so any index other than 0, 1 or 2, including a negative one, selects
 * TrainOffer. For example, an adapter built with i = 7 uses the TrainOffer SQL and casts owner to
 * ConsentRequestHandler.
 */
public final class EntityInsertAdapter2 extends EntityInsertionAdapter {
    /**
     * Mapping from index to table: 0 is Flight, 1 is FlightSegment, 2 is Search, and any other
     * value is TrainOffer. It is final, so an adapter never changes tables between the createQuery
     * call and later bind calls.
     */
    public final int tableIndex;
    /**
     * Stored as Object because its type depends on tableIndex; bind casts it to the matching DAO
     * class each time an entity is bound.
     */
    public final Object owner;

    /**
     * obj must be the DAO that matches i: FlightDao2 for 0, BottomSheetHolder for 1, SearchDao for 2 and
     * ConsentRequestHandler (the TrainOffer DAO) for any other value. bind casts owner to that type, so a mismatch throws
     * ClassCastException on the first insert. Each entity passed to bind must also be the class of
     * that table.
     */
    public EntityInsertAdapter2(Object obj, AppDatabase_Impl appDatabase_Impl, int i) {
        // The database goes to the Room base class, which compiles the text returned by
        // createQuery against it and hands the compiled statement to bind.
        super(appDatabase_Impl);
        // Set before any insert runs; createQuery and bind read it on every call to choose their
        // branch.
        this.tableIndex = i;
        this.owner = obj;
    }

    /**
     * Returns the INSERT text for this adapter's table. The order of the column list fixes the
     * placeholder positions that bind fills. Adding, removing or moving a column here needs the
     * same change to the bind indexes in the matching branch and to the count of question marks.
     */
    @Override
    public final String createQuery() {
        switch (this.tableIndex) {
            case 0:
                // The Flight statement lists 38 columns, filled at indexes 1 through 38 by case 0
                // of bind. With INSERT OR REPLACE, a row that clashes on a unique or primary key
                // constraint is deleted and the new one inserted, so writing the same flight twice
                // overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `Flight` (`clusterKeySmall`,`searchId`,`cheapestOfferId`,`outboundStartAirportIata`,`outboundStartDate`,`outboundStartTime`,`outboundAirlineId`,`outboundDuration`,`outboundArrivalAirportIata`,`outboundArrivalDate`,`outboundArrivalTime`,`outboundStops`,`outboundStopsDuration`,`outboundAirlinesCount`,`returnStartAirportIata`,`returnStartDate`,`returnStartTime`,`returnAirlineId`,`returnDuration`,`returnArrivalAirportIata`,`returnArrivalDate`,`returnArrivalTime`,`returnStops`,`returnStopsDuration`,`returnAirlinesCount`,`co2Emission`,`flightId`,`isSaved`,`score`,`cheapestPrice`,`totalDuration`,`priceAlertId`,`referencePrice`,`lastHistoryPrice`,`historyPriceUpdatedAt`,`isFlexRebooking`,`co2EmissionPercentage`,`handLuggage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // Thirteen columns, filled at indexes 1 through 13 by case 1 of bind, with the
                // same replace-on-conflict behaviour.
                return "INSERT OR REPLACE INTO `FlightSegment` (`airportStartIata`,`airportArrivalIata`,`startDate`,`arrivalDate`,`flightDuration`,`stopDuration`,`flightNumber`,`airlineId`,`clusterKeyFlightOutbound`,`flightOutboundId`,`clusterKeyFlightReturn`,`flightReturnId`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // Twenty-four columns, filled at indexes 1 through 24 by case 2 of bind;
                // flightType and comfortClass are written as numbers, not text.
                return "INSERT OR REPLACE INTO `Search` (`numberOfAdults`,`numberOfChildren`,`numberOfInfants`,`flightType`,`comfortClass`,`outboundAirportStartIata`,`outboundAirportArrivalIata`,`outboundStartDate`,`returnAirportStartIata`,`returnAirportArrivalIata`,`returnStartDate`,`id`,`cheapestPrice`,`isCheapestOfferDirectFlight`,`tinyId`,`isSaved`,`isCompleted`,`createdAt`,`updatedAt`,`priceAlertId`,`referencePrice`,`lastHistoryPrice`,`historyPriceUpdatedAt`,`bookmarkedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Reached for every index other than 0, 1 or 2. Its fifteen columns match the
                // default branch of bind.
                return "INSERT OR REPLACE INTO `TrainOffer` (`bookingId`,`trainrideId`,`shopId`,`currencyCode`,`deepLink`,`totalPrice`,`outboundStartDate`,`outboundStartTime`,`outboundArrivalDate`,`outboundArrivalTime`,`returnStartDate`,`returnStartTime`,`returnArrivalDate`,`returnArrivalTime`,`trainOfferId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Called once per entity before the statement runs. Every branch binds every placeholder of
     * its table, using bindNull when a value is null instead of skipping the index. Because of
     * that, a compiled statement reused for the next entity never keeps a value from the previous
     * one.
     */
    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // Must list the same cases as the switch in createQuery; if the two drifted apart, values
        // would be bound against another table's column list.
        switch (this.tableIndex) {
            case 0:
                // If anything other than a Flight reaches an adapter built with index 0, this cast
                // throws ClassCastException before any value is bound.
                Flight flight = (Flight) obj;
                // No null check precedes bindString here, so clusterKeySmall must hold a value.
                // The same precondition applies to every field passed straight to bindString in
                // any branch.
                sqliteStatement.bindString(1, flight.clusterKeySmall);
                Long searchId = flight.searchId;
                // Nullable boxed numbers are unboxed only after this check, since calling
                // longValue on null would throw NullPointerException; the same guard pattern
                // repeats for each nullable column below.
                if (searchId == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindLong(2, searchId.longValue());
                }
                Long cheapestOfferId = flight.cheapestOfferId;
                if (cheapestOfferId == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindLong(3, cheapestOfferId.longValue());
                }
                sqliteStatement.bindString(4, flight.outboundStartAirportIata);
                Object flightConverters = ((FlightDao2) this.owner).typeConverters;
                // The date is converted to a Long by SharedUtils.toEpochMillis; a null result
                // stores NULL in the column, and any other result is stored as that number. Every
                // date column in all four branches goes through this same conversion.
                Long flightEpochMillis = SharedUtils.toEpochMillis(flight.outboundStartDate);
                if (flightEpochMillis == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindLong(5, flightEpochMillis.longValue());
                }
                // Primitive fields such as this one are bound with no check, so their columns are
                // never NULL in rows written here.
                sqliteStatement.bindLong(6, flight.outboundStartTime);
                sqliteStatement.bindString(7, flight.outboundAirlineId);
                sqliteStatement.bindLong(8, flight.outboundDuration);
                sqliteStatement.bindString(9, flight.outboundArrivalAirportIata);
                Long flightEpochMillis2 = SharedUtils.toEpochMillis(flight.outboundArrivalDate);
                if (flightEpochMillis2 == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindLong(10, flightEpochMillis2.longValue());
                }
                sqliteStatement.bindLong(11, flight.outboundArrivalTime);
                sqliteStatement.bindLong(12, flight.outboundStops);
                Long outboundStopsDuration = flight.outboundStopsDuration;
                if (outboundStopsDuration == null) {
                    sqliteStatement.bindNull(13);
                } else {
                    sqliteStatement.bindLong(13, outboundStopsDuration.longValue());
                }
                sqliteStatement.bindLong(14, flight.outboundAirlinesCount);
                String returnStartAirportIata = flight.returnStartAirportIata;
                if (returnStartAirportIata == null) {
                    sqliteStatement.bindNull(15);
                } else {
                    sqliteStatement.bindString(15, returnStartAirportIata);
                }
                Long flightEpochMillis3 = SharedUtils.toEpochMillis(flight.returnStartDate);
                if (flightEpochMillis3 == null) {
                    sqliteStatement.bindNull(16);
                } else {
                    sqliteStatement.bindLong(16, flightEpochMillis3.longValue());
                }
                Long returnStartTime = flight.returnStartTime;
                if (returnStartTime == null) {
                    sqliteStatement.bindNull(17);
                } else {
                    sqliteStatement.bindLong(17, returnStartTime.longValue());
                }
                String returnAirlineId = flight.returnAirlineId;
                if (returnAirlineId == null) {
                    sqliteStatement.bindNull(18);
                } else {
                    sqliteStatement.bindString(18, returnAirlineId);
                }
                Long returnDuration = flight.returnDuration;
                if (returnDuration == null) {
                    sqliteStatement.bindNull(19);
                } else {
                    sqliteStatement.bindLong(19, returnDuration.longValue());
                }
                String returnArrivalAirportIata = flight.returnArrivalAirportIata;
                if (returnArrivalAirportIata == null) {
                    sqliteStatement.bindNull(20);
                } else {
                    sqliteStatement.bindString(20, returnArrivalAirportIata);
                }
                Long flightEpochMillis4 = SharedUtils.toEpochMillis(flight.returnArrivalDate);
                if (flightEpochMillis4 == null) {
                    sqliteStatement.bindNull(21);
                } else {
                    sqliteStatement.bindLong(21, flightEpochMillis4.longValue());
                }
                Long returnArrivalTime = flight.returnArrivalTime;
                if (returnArrivalTime == null) {
                    sqliteStatement.bindNull(22);
                } else {
                    sqliteStatement.bindLong(22, returnArrivalTime.longValue());
                }
                Integer returnStops = flight.returnStops;
                if (returnStops == null) {
                    sqliteStatement.bindNull(23);
                } else {
                    // Integer values are widened to long because bindLong is the statement's only
                    // integer binder; a count of 2 is stored as the integer 2.
                    sqliteStatement.bindLong(23, returnStops.intValue());
                }
                Long returnStopsDuration = flight.returnStopsDuration;
                if (returnStopsDuration == null) {
                    sqliteStatement.bindNull(24);
                } else {
                    sqliteStatement.bindLong(24, returnStopsDuration.longValue());
                }
                Integer returnAirlinesCount = flight.returnAirlinesCount;
                if (returnAirlinesCount == null) {
                    sqliteStatement.bindNull(25);
                } else {
                    sqliteStatement.bindLong(25, returnAirlinesCount.intValue());
                }
                Double co2Emission = flight.co2Emission;
                if (co2Emission == null) {
                    sqliteStatement.bindNull(26);
                } else {
                    // Doubles are bound with bindDouble and stored as SQLite REAL values.
                    sqliteStatement.bindDouble(26, co2Emission.doubleValue());
                }
                Long flightId = flight.flightId;
                if (flightId == null) {
                    sqliteStatement.bindNull(27);
                } else {
                    sqliteStatement.bindLong(27, flightId.longValue());
                }
                // SQLite has no boolean storage class, so a boolean is written as 1 for true and 0
                // for false.
                sqliteStatement.bindLong(28, (long) (flight.isRefundable ? 1 : 0));
                sqliteStatement.bindDouble(29, flight.priceAmount);
                Double cheapestPrice = flight.priceDelta;
                if (cheapestPrice == null) {
                    sqliteStatement.bindNull(30);
                } else {
                    sqliteStatement.bindDouble(30, cheapestPrice.doubleValue());
                }
                sqliteStatement.bindLong(31, flight.totalDuration);
                String flightPriceAlertId = flight.note;
                if (flightPriceAlertId == null) {
                    sqliteStatement.bindNull(32);
                } else {
                    sqliteStatement.bindString(32, flightPriceAlertId);
                }
                Double flightReferencePrice = flight.co2Reference;
                if (flightReferencePrice == null) {
                    sqliteStatement.bindNull(33);
                } else {
                    sqliteStatement.bindDouble(33, flightReferencePrice.doubleValue());
                }
                Double flightLastHistoryPrice = flight.co2Average;
                if (flightLastHistoryPrice == null) {
                    sqliteStatement.bindNull(34);
                } else {
                    sqliteStatement.bindDouble(34, flightLastHistoryPrice.doubleValue());
                }
                Long flightEpochMillis5 = SharedUtils.toEpochMillis(flight.lastUpdatedAt);
                if (flightEpochMillis5 == null) {
                    sqliteStatement.bindNull(35);
                } else {
                    sqliteStatement.bindLong(35, flightEpochMillis5.longValue());
                }
                sqliteStatement.bindLong(36, (long) (flight.isFavorite ? 1 : 0));
                Integer co2EmissionPercentage = flight.stopsCount;
                if (co2EmissionPercentage == null) {
                    sqliteStatement.bindNull(37);
                } else {
                    sqliteStatement.bindLong(37, co2EmissionPercentage.intValue());
                }
                Integer handLuggage = flight.returnStopsCount;
                if (handLuggage == null) {
                    // Each return ends its case; without it, Java's switch would fall through into
                    // case 1 and cast the Flight to FlightSegment.
                    sqliteStatement.bindNull(38);
                    return;
                } else {
                    sqliteStatement.bindLong(38, handLuggage.intValue());
                    return;
                }
            case 1:
                // Case 1 writes FlightSegment rows; a different entity class throws
                // ClassCastException at this cast.
                FlightSegment flightSegment = (FlightSegment) obj;
                sqliteStatement.bindString(1, flightSegment.airportStartIata);
                sqliteStatement.bindString(2, flightSegment.airportArrivalIata);
                Object segmentConverters = ((BottomSheetHolder) this.owner).converters;
                Long epochMillis = SharedUtils.toEpochMillis(flightSegment.startDate);
                if (epochMillis == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindLong(3, epochMillis.longValue());
                }
                Long epochMillis2 = SharedUtils.toEpochMillis(flightSegment.arrivalDate);
                if (epochMillis2 == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindLong(4, epochMillis2.longValue());
                }
                // flightDuration is a String and is bound as text, as is stopDuration below, which
                // may be NULL.
                sqliteStatement.bindString(5, flightSegment.flightDuration);
                String str2 = flightSegment.stopDuration;
                if (str2 == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindString(6, str2);
                }
                sqliteStatement.bindString(7, flightSegment.flightNumber);
                sqliteStatement.bindString(8, flightSegment.airlineId);
                String str3 = flightSegment.clusterKeyFlightOutbound;
                if (str3 == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindString(9, str3);
                }
                // The outbound and return links, both the cluster keys and the ids, are nullable
                // each on its own. So a segment row can carry NULL in any of these four columns,
                // for example a segment tied only to an outbound flight.
                Long l = flightSegment.flightOutboundId;
                if (l == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindLong(10, l.longValue());
                }
                String str4 = flightSegment.clusterKeyFlightReturn;
                if (str4 == null) {
                    sqliteStatement.bindNull(11);
                } else {
                    sqliteStatement.bindString(11, str4);
                }
                Long l2 = flightSegment.flightReturnId;
                if (l2 == null) {
                    sqliteStatement.bindNull(12);
                } else {
                    sqliteStatement.bindLong(12, l2.longValue());
                }
                Long l3 = flightSegment.lastSearchId;
                if (l3 == null) {
                    sqliteStatement.bindNull(13);
                    // Ends case 1 so control does not continue into the Search branch.
                    return;
                } else {
                    sqliteStatement.bindLong(13, l3.longValue());
                    return;
                }
            case 2:
                // Case 2 writes Search rows. The three passenger counts are primitives and are
                // always bound as integers, including 0.
                Search search = (Search) obj;
                sqliteStatement.bindLong(1, search.numberOfAdults);
                sqliteStatement.bindLong(2, search.numberOfChildren);
                sqliteStatement.bindLong(3, search.numberOfInfants);
                Object converters = ((SearchDao) this.owner).converters;
                FlightType flightType = search.flightType;
                // Kotlin's checkNotNullParameter throws if flightType is null, so a Search without
                // a flight type fails here before its value field is read and before the statement
                // runs.
                Intrinsics.checkNotNullParameter(flightType, "type");
                // The enum is stored as its value field, not its name or ordinal, so the column
                // holds whatever number that field carries.
                sqliteStatement.bindLong(4, flightType.value);
                ComfortClass comfortClass = search.comfortClass;
                Intrinsics.checkNotNullParameter(comfortClass, "type");
                // comfortClass follows the same rule: a null fails the check above, otherwise its
                // numeric value field is stored.
                sqliteStatement.bindLong(5, comfortClass.value);
                sqliteStatement.bindString(6, search.outboundAirportStartIata);
                sqliteStatement.bindString(7, search.outboundAirportArrivalIata);
                Long epochMillis3 = SharedUtils.toEpochMillis(search.outboundStartDate);
                if (epochMillis3 == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindLong(8, epochMillis3.longValue());
                }
                String str5 = search.returnAirportStartIata;
                if (str5 == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindString(9, str5);
                }
                String str6 = search.returnAirportArrivalIata;
                if (str6 == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindString(10, str6);
                }
                Long epochMillis4 = SharedUtils.toEpochMillis(search.returnStartDate);
                if (epochMillis4 == null) {
                    sqliteStatement.bindNull(11);
                } else {
                    sqliteStatement.bindLong(11, epochMillis4.longValue());
                }
                // A null id is written as NULL rather than rejected in this method.
                Long l4 = search.id;
                if (l4 == null) {
                    sqliteStatement.bindNull(12);
                } else {
                    sqliteStatement.bindLong(12, l4.longValue());
                }
                // cheapestPrice is a primitive double, so it is always bound as REAL and never
                // NULL.
                sqliteStatement.bindDouble(13, search.cheapestPrice);
                sqliteStatement.bindLong(14, (long) (search.isArchived ? 1 : 0));
                String str7 = search.tinyId;
                if (str7 == null) {
                    sqliteStatement.bindNull(15);
                } else {
                    sqliteStatement.bindString(15, str7);
                }
                // Both flags become 1 or 0 in the row.
                sqliteStatement.bindLong(16, (long) (search.isSaved ? 1 : 0));
                sqliteStatement.bindLong(17, (long) (search.isCompleted ? 1 : 0));
                Long epochMillis5 = SharedUtils.toEpochMillis(search.createdAt);
                if (epochMillis5 == null) {
                    sqliteStatement.bindNull(18);
                } else {
                    sqliteStatement.bindLong(18, epochMillis5.longValue());
                }
                Long epochMillis6 = SharedUtils.toEpochMillis(search.updatedAt);
                if (epochMillis6 == null) {
                    sqliteStatement.bindNull(19);
                } else {
                    sqliteStatement.bindLong(19, epochMillis6.longValue());
                }
                // The price-alert fields are each optional, so each one is checked on its own and
                // can be NULL while the others hold values.
                String str8 = search.priceAlertId;
                if (str8 == null) {
                    sqliteStatement.bindNull(20);
                } else {
                    sqliteStatement.bindString(20, str8);
                }
                Double d = search.referencePrice;
                if (d == null) {
                    sqliteStatement.bindNull(21);
                } else {
                    sqliteStatement.bindDouble(21, d.doubleValue());
                }
                Double d2 = search.lastHistoryPrice;
                if (d2 == null) {
                    sqliteStatement.bindNull(22);
                } else {
                    sqliteStatement.bindDouble(22, d2.doubleValue());
                }
                Long epochMillis7 = SharedUtils.toEpochMillis(search.historyPriceUpdatedAt);
                if (epochMillis7 == null) {
                    sqliteStatement.bindNull(23);
                } else {
                    sqliteStatement.bindLong(23, epochMillis7.longValue());
                }
                Long epochMillis8 = SharedUtils.toEpochMillis(search.lastSearchedAt);
                if (epochMillis8 == null) {
                    sqliteStatement.bindNull(24);
                    return;
                } else {
                    sqliteStatement.bindLong(24, epochMillis8.longValue());
                    return;
                }
            default:
                // Every index other than 0, 1 and 2 lands here, so the owner must be a
                // ConsentRequestHandler and the entity a TrainOffer, or a cast throws.
                TrainOffer trainOffer = (TrainOffer) obj;
                // bookingId, currencyCode and deepLink are bound unchecked with bindString, so all
                // three must be non-null.
                sqliteStatement.bindString(1, trainOffer.bookingId);
                Long l5 = trainOffer.trainrideId;
                if (l5 == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindLong(2, l5.longValue());
                }
                sqliteStatement.bindLong(3, trainOffer.shopId);
                sqliteStatement.bindString(4, trainOffer.currencyCode);
                sqliteStatement.bindString(5, trainOffer.deepLink);
                // totalPrice is bound as a plain REAL with no conversion; currencyCode, stored
                // beside it, is the only currency information in the row.
                sqliteStatement.bindDouble(6, trainOffer.totalPrice);
                Object trainOfferConverters = ((ConsentRequestHandler) this.owner).extra;
                // Each of the four date columns uses the null-to-NULL rule through toEpochMillis.
                // The outbound times are primitives and always bound, while the return times are
                // nullable Longs, so an offer with no return leg can store NULL in all four return
                // columns.
                Long epochMillis9 = SharedUtils.toEpochMillis(trainOffer.outboundStartDate);
                if (epochMillis9 == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindLong(7, epochMillis9.longValue());
                }
                sqliteStatement.bindLong(8, trainOffer.outboundStartTime);
                Long epochMillis10 = SharedUtils.toEpochMillis(trainOffer.outboundArrivalDate);
                if (epochMillis10 == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindLong(9, epochMillis10.longValue());
                }
                sqliteStatement.bindLong(10, trainOffer.outboundArrivalTime);
                Long epochMillis11 = SharedUtils.toEpochMillis(trainOffer.returnStartDate);
                if (epochMillis11 == null) {
                    sqliteStatement.bindNull(11);
                } else {
                    sqliteStatement.bindLong(11, epochMillis11.longValue());
                }
                Long l6 = trainOffer.returnStartTime;
                if (l6 == null) {
                    sqliteStatement.bindNull(12);
                } else {
                    sqliteStatement.bindLong(12, l6.longValue());
                }
                Long epochMillis12 = SharedUtils.toEpochMillis(trainOffer.returnArrivalDate);
                if (epochMillis12 == null) {
                    sqliteStatement.bindNull(13);
                } else {
                    sqliteStatement.bindLong(13, epochMillis12.longValue());
                }
                Long l7 = trainOffer.returnArrivalTime;
                if (l7 == null) {
                    sqliteStatement.bindNull(14);
                } else {
                    sqliteStatement.bindLong(14, l7.longValue());
                }
                // trainOfferId comes last both here and in the column list; a null value is bound
                // as NULL.
                Long l8 = trainOffer.trainOfferId;
                if (l8 == null) {
                    sqliteStatement.bindNull(15);
                    // Returning from each arm of this last if ends the default branch, matching
                    // how the other cases exit.
                    return;
                } else {
                    sqliteStatement.bindLong(15, l8.longValue());
                    return;
                }
        }
    }
}

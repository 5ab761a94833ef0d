/*
 * Builds and fills the SQL UPDATE statements that Room uses to write back three kinds of stored
 * rows: flight segments, searches and train offers. `kind` is fixed in the constructor and picks
 * one branch in both `createQuery` and `bind`. Those two methods must therefore agree: each `?` in
 * the chosen query is filled at the same 1-based position by `bind`. The row key is bound last,
 * for the WHERE clause. A nullable field becomes SQL NULL. Each date passes through
 * `SharedUtils.toEpochMillis` and is stored as a long. Each boolean is stored as 1 or 0.
 */
package app.consent;

import app.comfort.ComfortClass;
import app.flight.data.FlightSegment;
import app.search2.TrainOffer;
import de.zalmebex.android.flight.database.AppDatabase_Impl;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;
import heartbeat.SharedUtils;

/**
 * Room turns the text from `createQuery` into a prepared statement on the given database and calls
 * `bind` once for each entity it is asked to update, so the SQL and the binding order are one
 * contract.
 */
public final class EntityUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    /**
     * 0 selects the `FlightSegment` table, 1 the `Search` table, and any other value the
     * `TrainOffer` table; both overridden methods switch on this same value.
     */
    public final int kind;
    // DAO that created this adapter; its type depends on kind
    public final Object owner;

    /**
     * The database goes to Room's base class, which prepares the statement against it; `kind` and
     * `owner` must be set to match each other, because `bind` casts `owner` according to `kind`.
     */
    public EntityUpdateAdapter(Object owner, AppDatabase_Impl database, int kind) {
        super(database);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        // The statement chosen here decides how many placeholders `bind` must fill for the same
        // kind: 14 for kind 0, 25 for kind 1 and 16 otherwise.
        switch (this.kind) {
            case 0:
                // With OR REPLACE, if the new values clash with a unique or primary key of another
                // row, SQLite deletes that other row instead of failing; 13 SET placeholders plus
                // the WHERE key make 14.
                return "UPDATE OR REPLACE `FlightSegment` SET `airportStartIata` = ?,`airportArrivalIata` = ?,`startDate` = ?,`arrivalDate` = ?,`flightDuration` = ?,`stopDuration` = ?,`flightNumber` = ?,`airlineId` = ?,`clusterKeyFlightOutbound` = ?,`flightOutboundId` = ?,`clusterKeyFlightReturn` = ?,`flightReturnId` = ?,`id` = ? WHERE `id` = ?";
            case 1:
                // With OR ABORT, a constraint clash stops this statement, undoes its changes and
                // raises an error, unlike the two REPLACE statements of the other kinds.
                return "UPDATE OR ABORT `Search` SET `numberOfAdults` = ?,`numberOfChildren` = ?,`numberOfInfants` = ?,`flightType` = ?,`comfortClass` = ?,`outboundAirportStartIata` = ?,`outboundAirportArrivalIata` = ?,`outboundStartDate` = ?,`returnAirportStartIata` = ?,`returnAirportArrivalIata` = ?,`returnStartDate` = ?,`id` = ?,`cheapestPrice` = ?,`isCheapestOfferDirectFlight` = ?,`tinyId` = ?,`isSaved` = ?,`isCompleted` = ?,`createdAt` = ?,`updatedAt` = ?,`priceAlertId` = ?,`referencePrice` = ?,`lastHistoryPrice` = ?,`historyPriceUpdatedAt` = ?,`bookmarkedAt` = ? WHERE `id` = ?";
            default:
                // Keyed by `trainOfferId`, which is both the last SET column and the WHERE value,
                // so 15 plus 1 placeholders.
                return "UPDATE OR REPLACE `TrainOffer` SET `bookingId` = ?,`trainrideId` = ?,`shopId` = ?,`currencyCode` = ?,`deepLink` = ?,`totalPrice` = ?,`outboundStartDate` = ?,`outboundStartTime` = ?,`outboundArrivalDate` = ?,`outboundArrivalTime` = ?,`returnStartDate` = ?,`returnStartTime` = ?,`returnArrivalDate` = ?,`returnArrivalTime` = ?,`trainOfferId` = ? WHERE `trainOfferId` = ?";
        }
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // Positions start at 1 and must follow the column order in the query text for the same
        // kind; a shifted index writes a value into the wrong column without any error from the
        // types shown.
        switch (this.kind) {
            case 0:
                FlightSegment flightSegment = (FlightSegment) entity;
                // These two airport codes take no null branch, unlike the nullable string columns
                // further down.
                statement.bindString(1, flightSegment.airportStartIata);
                statement.bindString(2, flightSegment.airportArrivalIata);
                // When kind is 0, `owner` must be a `BottomSheetHolder`; otherwise this cast
                // throws ClassCastException after positions 1 and 2 are already bound.
                Object segmentConverters = ((BottomSheetHolder) this.owner).converters;
                // A date becomes epoch milliseconds; when the conversion yields null, the column
                // gets SQL NULL instead.
                Long epochMillis = SharedUtils.toEpochMillis(flightSegment.startDate);
                if (epochMillis == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, epochMillis.longValue());
                }
                Long epochMillis2 = SharedUtils.toEpochMillis(flightSegment.arrivalDate);
                if (epochMillis2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, epochMillis2.longValue());
                }
                // `flightDuration` is bound as text with no null branch, while `stopDuration` at
                // position 6 may be NULL.
                statement.bindString(5, flightSegment.flightDuration);
                String stopDuration = flightSegment.stopDuration;
                if (stopDuration == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, stopDuration);
                }
                statement.bindString(7, flightSegment.flightNumber);
                statement.bindString(8, flightSegment.airlineId);
                String clusterKeyFlightOutbound = flightSegment.clusterKeyFlightOutbound;
                if (clusterKeyFlightOutbound == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, clusterKeyFlightOutbound);
                }
                Long flightOutboundId = flightSegment.flightOutboundId;
                if (flightOutboundId == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, flightOutboundId.longValue());
                }
                String clusterKeyFlightReturn = flightSegment.clusterKeyFlightReturn;
                if (clusterKeyFlightReturn == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, clusterKeyFlightReturn);
                }
                Long flightReturnId = flightSegment.flightReturnId;
                if (flightReturnId == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, flightReturnId.longValue());
                }
                // The `id` column at position 13 takes `lastSearchId`, and so does the WHERE key
                // at 14, so the statement rewrites the key with the same value it matches on.
                Long segmentId = flightSegment.lastSearchId;
                if (segmentId == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, segmentId.longValue());
                }
                Long whereSegmentId = flightSegment.lastSearchId;
                if (whereSegmentId == null) {
                    // A null key binds NULL to `WHERE id = ?`; in SQL `id = NULL` is never true,
                    // so the statement updates no row.
                    statement.bindNull(14);
                    return;
                } else {
                    statement.bindLong(14, whereSegmentId.longValue());
                    return;
                }
            case 1:
                Search search = (Search) entity;
                // The three passenger counts are primitives and are always bound as integers.
                statement.bindLong(1, search.numberOfAdults);
                statement.bindLong(2, search.numberOfChildren);
                statement.bindLong(3, search.numberOfInfants);
                // When kind is 1, `owner` must be a `SearchDao`; otherwise this cast throws
                // ClassCastException after positions 1 to 3 are bound.
                Object searchConverters = ((SearchDao) this.owner).converters;
                FlightType flightType = search.flightType;
                // This throws if `flightType` is null, before position 4 is bound; otherwise the
                // type is stored as its integer `value`, and `comfortClass` is checked and stored
                // the same way at position 5.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flightType, "type");
                statement.bindLong(4, flightType.value);
                ComfortClass comfortClass = search.comfortClass;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(comfortClass, "type");
                statement.bindLong(5, comfortClass.value);
                statement.bindString(6, search.outboundAirportStartIata);
                statement.bindString(7, search.outboundAirportArrivalIata);
                Long epochMillis3 = SharedUtils.toEpochMillis(search.outboundStartDate);
                if (epochMillis3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, epochMillis3.longValue());
                }
                String returnAirportStartIata = search.returnAirportStartIata;
                if (returnAirportStartIata == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, returnAirportStartIata);
                }
                String returnAirportArrivalIata = search.returnAirportArrivalIata;
                if (returnAirportArrivalIata == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, returnAirportArrivalIata);
                }
                Long epochMillis4 = SharedUtils.toEpochMillis(search.returnStartDate);
                if (epochMillis4 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, epochMillis4.longValue());
                }
                // `search.id` is read twice, here for the SET column at 12 and again for the WHERE
                // key at 25, so both positions hold the same value.
                Long searchId = search.id;
                if (searchId == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, searchId.longValue());
                }
                // `cheapestPrice` is a primitive double with no null branch, unlike the nullable
                // prices at 21 and 22.
                statement.bindDouble(13, search.cheapestPrice);
                // The `isCheapestOfferDirectFlight` column takes `isArchived`, stored as 1 for
                // true and 0 for false.
                statement.bindLong(14, search.isArchived ? 1L : 0L);
                String tinyId = search.tinyId;
                if (tinyId == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, tinyId);
                }
                // Both flags follow the same 1 or 0 encoding.
                statement.bindLong(16, search.isSaved ? 1L : 0L);
                statement.bindLong(17, search.isCompleted ? 1L : 0L);
                Long epochMillis5 = SharedUtils.toEpochMillis(search.createdAt);
                if (epochMillis5 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, epochMillis5.longValue());
                }
                Long epochMillis6 = SharedUtils.toEpochMillis(search.updatedAt);
                if (epochMillis6 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, epochMillis6.longValue());
                }
                String priceAlertId = search.priceAlertId;
                if (priceAlertId == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, priceAlertId);
                }
                // Nullable `Double` prices are unboxed only when present, so a missing price stays
                // NULL rather than becoming 0.0.
                Double referencePrice = search.referencePrice;
                if (referencePrice == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindDouble(21, referencePrice.doubleValue());
                }
                Double lastHistoryPrice = search.lastHistoryPrice;
                if (lastHistoryPrice == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindDouble(22, lastHistoryPrice.doubleValue());
                }
                Long epochMillis7 = SharedUtils.toEpochMillis(search.historyPriceUpdatedAt);
                if (epochMillis7 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, epochMillis7.longValue());
                }
                // The `bookmarkedAt` column, position 24, takes `lastSearchedAt`, converted to
                // epoch milliseconds.
                Long epochMillis8 = SharedUtils.toEpochMillis(search.lastSearchedAt);
                if (epochMillis8 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, epochMillis8.longValue());
                }
                Long whereSearchId = search.id;
                if (whereSearchId == null) {
                    // With a null id the WHERE clause matches nothing, so no search row changes.
                    statement.bindNull(25);
                    return;
                } else {
                    statement.bindLong(25, whereSearchId.longValue());
                    return;
                }
            default:
                TrainOffer trainOffer = (TrainOffer) entity;
                // `bookingId`, `currencyCode` and `deepLink` are bound as text with no null
                // branch; `shopId` and `totalPrice` are primitives.
                statement.bindString(1, trainOffer.bookingId);
                Long trainrideId = trainOffer.trainrideId;
                if (trainrideId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, trainrideId.longValue());
                }
                statement.bindLong(3, trainOffer.shopId);
                statement.bindString(4, trainOffer.currencyCode);
                statement.bindString(5, trainOffer.deepLink);
                statement.bindDouble(6, trainOffer.totalPrice);
                // owner must be a ConsentRequestHandler (the TrainOffer DAO) whenever kind is neither 0 nor 1. Otherwise
                // ClassCastException is thrown here, after positions 1 to 6 have been written.
                Object trainOfferConverters = ((ConsentRequestHandler) this.owner).extra;
                Long epochMillis9 = SharedUtils.toEpochMillis(trainOffer.outboundStartDate);
                if (epochMillis9 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, epochMillis9.longValue());
                }
                // Outbound times are primitive longs bound as they are, while the return times at
                // 12 and 14 are nullable and may become NULL.
                statement.bindLong(8, trainOffer.outboundStartTime);
                Long epochMillis10 = SharedUtils.toEpochMillis(trainOffer.outboundArrivalDate);
                if (epochMillis10 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, epochMillis10.longValue());
                }
                statement.bindLong(10, trainOffer.outboundArrivalTime);
                Long epochMillis11 = SharedUtils.toEpochMillis(trainOffer.returnStartDate);
                if (epochMillis11 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, epochMillis11.longValue());
                }
                Long returnStartTime = trainOffer.returnStartTime;
                if (returnStartTime == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, returnStartTime.longValue());
                }
                Long epochMillis12 = SharedUtils.toEpochMillis(trainOffer.returnArrivalDate);
                if (epochMillis12 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, epochMillis12.longValue());
                }
                Long returnArrivalTime = trainOffer.returnArrivalTime;
                if (returnArrivalTime == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, returnArrivalTime.longValue());
                }
                // `trainOfferId` fills both the SET column at 15 and the WHERE key at 16; a null
                // id leaves both NULL, and the update then matches no row.
                Long trainOfferId = trainOffer.trainOfferId;
                if (trainOfferId == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, trainOfferId.longValue());
                }
                Long whereTrainOfferId = trainOffer.trainOfferId;
                if (whereTrainOfferId == null) {
                    statement.bindNull(16);
                    return;
                } else {
                    statement.bindLong(16, whereTrainOfferId.longValue());
                    return;
                }
        }
    }
}

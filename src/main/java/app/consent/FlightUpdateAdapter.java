/*
 * Builds and fills the SQL UPDATE statement that Room uses to write a `Flight` row back by its
 * `flightId`. `createQuery` returns one of two statements with the same 38 SET columns and a WHERE
 * key, differing only in conflict handling. `bind` fills all 39 placeholders in column order from
 * the entity. Both of its branches are written out separately but bind the same fields to the same
 * positions. Nullable fields become SQL NULL. Dates pass through `SharedUtils.toEpochMillis`, and
 * booleans are stored as 1 or 0.
 */
package app.consent;

import de.zalmebex.android.flight.database.AppDatabase_Impl;
import de.zalmebex.android.flight.ui.search.models.Flight;
import heartbeat.SharedUtils;

/**
 * Room prepares the text from `createQuery` against the database and calls `bind` for each
 * `Flight` it updates, so the query and the binding must list columns in the same order.
 */
public final class FlightUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    // 0 prepares an UPDATE OR REPLACE, any other value an UPDATE OR ABORT
    public final int kind;
    public final FlightDao2 dao;

    /**
     * The database is handed to Room's base class, which prepares the statement; `kind` only
     * changes the conflict clause.
     */
    public FlightUpdateAdapter(FlightDao2 dao, AppDatabase_Impl database, int kind) {
        super(database);
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Only the conflict clause depends on `kind`; the column list after SET is identical in
        // both strings.
        switch (this.kind) {
            case 0:
                // On a unique or primary key clash with another row, REPLACE deletes that row and
                // keeps this update; 38 SET placeholders plus the WHERE key make 39.
                return "UPDATE OR REPLACE `Flight` SET `clusterKeySmall` = ?,`searchId` = ?,`cheapestOfferId` = ?,`outboundStartAirportIata` = ?,`outboundStartDate` = ?,`outboundStartTime` = ?,`outboundAirlineId` = ?,`outboundDuration` = ?,`outboundArrivalAirportIata` = ?,`outboundArrivalDate` = ?,`outboundArrivalTime` = ?,`outboundStops` = ?,`outboundStopsDuration` = ?,`outboundAirlinesCount` = ?,`returnStartAirportIata` = ?,`returnStartDate` = ?,`returnStartTime` = ?,`returnAirlineId` = ?,`returnDuration` = ?,`returnArrivalAirportIata` = ?,`returnArrivalDate` = ?,`returnArrivalTime` = ?,`returnStops` = ?,`returnStopsDuration` = ?,`returnAirlinesCount` = ?,`co2Emission` = ?,`flightId` = ?,`isSaved` = ?,`score` = ?,`cheapestPrice` = ?,`totalDuration` = ?,`priceAlertId` = ?,`referencePrice` = ?,`lastHistoryPrice` = ?,`historyPriceUpdatedAt` = ?,`isFlexRebooking` = ?,`co2EmissionPercentage` = ?,`handLuggage` = ? WHERE `flightId` = ?";
            default:
                // ABORT instead stops the statement and undoes its changes on a clash; a column
                // added or moved here must be added or moved in the other string and in both
                // `bind` branches too.
                return "UPDATE OR ABORT `Flight` SET `clusterKeySmall` = ?,`searchId` = ?,`cheapestOfferId` = ?,`outboundStartAirportIata` = ?,`outboundStartDate` = ?,`outboundStartTime` = ?,`outboundAirlineId` = ?,`outboundDuration` = ?,`outboundArrivalAirportIata` = ?,`outboundArrivalDate` = ?,`outboundArrivalTime` = ?,`outboundStops` = ?,`outboundStopsDuration` = ?,`outboundAirlinesCount` = ?,`returnStartAirportIata` = ?,`returnStartDate` = ?,`returnStartTime` = ?,`returnAirlineId` = ?,`returnDuration` = ?,`returnArrivalAirportIata` = ?,`returnArrivalDate` = ?,`returnArrivalTime` = ?,`returnStops` = ?,`returnStopsDuration` = ?,`returnAirlinesCount` = ?,`co2Emission` = ?,`flightId` = ?,`isSaved` = ?,`score` = ?,`cheapestPrice` = ?,`totalDuration` = ?,`priceAlertId` = ?,`referencePrice` = ?,`lastHistoryPrice` = ?,`historyPriceUpdatedAt` = ?,`isFlexRebooking` = ?,`co2EmissionPercentage` = ?,`handLuggage` = ? WHERE `flightId` = ?";
        }
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // Both branches bind the same fields to the same positions, so `kind` only matters in
        // `createQuery`; editing one branch alone would make the two statements write different
        // values.
        switch (this.kind) {
            case 0: {
                Flight flight = (Flight) entity;
                // `clusterKeySmall` is bound as text with no null branch, while `searchId` and
                // `cheapestOfferId` may be NULL.
                statement.bindString(1, flight.clusterKeySmall);
                Long searchId = flight.searchId;
                if (searchId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, searchId.longValue());
                }
                Long cheapestOfferId = flight.cheapestOfferId;
                if (cheapestOfferId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, cheapestOfferId.longValue());
                }
                statement.bindString(4, flight.outboundStartAirportIata);
                Object converters = this.dao.typeConverters;
                // The date becomes epoch milliseconds; a null result is stored as NULL.
                Long epochMillis = SharedUtils.toEpochMillis(flight.outboundStartDate);
                if (epochMillis == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, epochMillis.longValue());
                }
                // The outbound time, airline, duration and arrival airport are non-nullable here
                // and are bound directly.
                statement.bindLong(6, flight.outboundStartTime);
                statement.bindString(7, flight.outboundAirlineId);
                statement.bindLong(8, flight.outboundDuration);
                statement.bindString(9, flight.outboundArrivalAirportIata);
                Long epochMillis2 = SharedUtils.toEpochMillis(flight.outboundArrivalDate);
                if (epochMillis2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, epochMillis2.longValue());
                }
                statement.bindLong(11, flight.outboundArrivalTime);
                // `outboundStops` and `outboundAirlinesCount` are primitives and are always
                // written, while the matching return-leg values at 23 and 25 may be NULL.
                statement.bindLong(12, flight.outboundStops);
                Long outboundStopsDuration = flight.outboundStopsDuration;
                if (outboundStopsDuration == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, outboundStopsDuration.longValue());
                }
                statement.bindLong(14, flight.outboundAirlinesCount);
                // Each return-leg field from position 15 to 25 has its own null branch, so a
                // flight without a return part stores NULL in all of them.
                String returnStartAirportIata = flight.returnStartAirportIata;
                if (returnStartAirportIata == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, returnStartAirportIata);
                }
                Long epochMillis3 = SharedUtils.toEpochMillis(flight.returnStartDate);
                if (epochMillis3 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, epochMillis3.longValue());
                }
                Long returnStartTime = flight.returnStartTime;
                if (returnStartTime == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, returnStartTime.longValue());
                }
                String returnAirlineId = flight.returnAirlineId;
                if (returnAirlineId == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, returnAirlineId);
                }
                Long returnDuration = flight.returnDuration;
                if (returnDuration == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, returnDuration.longValue());
                }
                String returnArrivalAirportIata = flight.returnArrivalAirportIata;
                if (returnArrivalAirportIata == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, returnArrivalAirportIata);
                }
                Long epochMillis4 = SharedUtils.toEpochMillis(flight.returnArrivalDate);
                if (epochMillis4 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, epochMillis4.longValue());
                }
                Long returnArrivalTime = flight.returnArrivalTime;
                if (returnArrivalTime == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, returnArrivalTime.longValue());
                }
                // An `Integer` is widened to long for binding; for example, 2 return stops are
                // stored as 2.
                Integer returnStops = flight.returnStops;
                if (returnStops == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, returnStops.intValue());
                }
                Long returnStopsDuration = flight.returnStopsDuration;
                if (returnStopsDuration == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, returnStopsDuration.longValue());
                }
                Integer returnAirlinesCount = flight.returnAirlinesCount;
                if (returnAirlinesCount == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, returnAirlinesCount.intValue());
                }
                // `co2Emission` is unboxed only when present, so a missing value stays NULL
                // instead of 0.0.
                Double co2Emission = flight.co2Emission;
                if (co2Emission == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindDouble(26, co2Emission.doubleValue());
                }
                // `flightId` is read here for the SET column at 27 and again for the WHERE key at
                // 39, so the key is rewritten with the value it matches.
                Long flightId = flight.flightId;
                if (flightId == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, flightId.longValue());
                }
                // The `isSaved` column takes `isRefundable` as 1 or 0, and `score` at 29 takes the
                // primitive `priceAmount`.
                statement.bindLong(28, flight.isRefundable ? 1L : 0L);
                statement.bindDouble(29, flight.priceAmount);
                // The `cheapestPrice` column takes `priceDelta`; the local is named after the
                // column, not the field.
                Double cheapestPrice = flight.priceDelta;
                if (cheapestPrice == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindDouble(30, cheapestPrice.doubleValue());
                }
                statement.bindLong(31, flight.totalDuration);
                // The `priceAlertId` column takes `note`, stored as text or NULL.
                String priceAlertId = flight.note;
                if (priceAlertId == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, priceAlertId);
                }
                // `referencePrice` takes `co2Reference` and, at 34, `lastHistoryPrice` takes
                // `co2Average`, each as a nullable double.
                Double referencePrice = flight.co2Reference;
                if (referencePrice == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindDouble(33, referencePrice.doubleValue());
                }
                Double lastHistoryPrice = flight.co2Average;
                if (lastHistoryPrice == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindDouble(34, lastHistoryPrice.doubleValue());
                }
                // The `historyPriceUpdatedAt` column takes `lastUpdatedAt`, converted to epoch
                // milliseconds.
                Long epochMillis5 = SharedUtils.toEpochMillis(flight.lastUpdatedAt);
                if (epochMillis5 == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, epochMillis5.longValue());
                }
                // `isFlexRebooking` takes `isFavorite` as 1 or 0.
                statement.bindLong(36, flight.isFavorite ? 1L : 0L);
                // `co2EmissionPercentage` takes `stopsCount` and, at 38, `handLuggage` takes
                // `returnStopsCount`, each widened from `Integer` or NULL.
                Integer co2EmissionPercentage = flight.stopsCount;
                if (co2EmissionPercentage == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindLong(37, co2EmissionPercentage.intValue());
                }
                Integer handLuggage = flight.returnStopsCount;
                if (handLuggage == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindLong(38, handLuggage.intValue());
                }
                // With a null `flightId`, `WHERE flightId = NULL` is never true in SQL, so no row
                // is updated.
                Long whereFlightId = flight.flightId;
                if (whereFlightId == null) {
                    statement.bindNull(39);
                    return;
                } else {
                    statement.bindLong(39, whereFlightId.longValue());
                    return;
                }
            }
            // Same bindings as the kind-0 branch; any position changed there must be changed here
            // as well, since this branch serves the ABORT statement.
            default: {
                Flight flight = (Flight) entity;
                // Positions 1 to 4 follow the same rules as above: text or nullable longs, with
                // `searchId` and `cheapestOfferId` allowed to be NULL.
                statement.bindString(1, flight.clusterKeySmall);
                Long searchId = flight.searchId;
                if (searchId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, searchId.longValue());
                }
                Long cheapestOfferId = flight.cheapestOfferId;
                if (cheapestOfferId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, cheapestOfferId.longValue());
                }
                statement.bindString(4, flight.outboundStartAirportIata);
                Object converters = this.dao.typeConverters;
                // The date is stored as epoch milliseconds or NULL, as in the other branch.
                Long epochMillis = SharedUtils.toEpochMillis(flight.outboundStartDate);
                if (epochMillis == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, epochMillis.longValue());
                }
                statement.bindLong(6, flight.outboundStartTime);
                statement.bindString(7, flight.outboundAirlineId);
                statement.bindLong(8, flight.outboundDuration);
                statement.bindString(9, flight.outboundArrivalAirportIata);
                Long epochMillis2 = SharedUtils.toEpochMillis(flight.outboundArrivalDate);
                if (epochMillis2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, epochMillis2.longValue());
                }
                statement.bindLong(11, flight.outboundArrivalTime);
                // Outbound counts are primitives, and the return-leg values from 15 to 25 are each
                // nullable.
                statement.bindLong(12, flight.outboundStops);
                Long outboundStopsDuration = flight.outboundStopsDuration;
                if (outboundStopsDuration == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, outboundStopsDuration.longValue());
                }
                statement.bindLong(14, flight.outboundAirlinesCount);
                String returnStartAirportIata = flight.returnStartAirportIata;
                if (returnStartAirportIata == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, returnStartAirportIata);
                }
                Long epochMillis3 = SharedUtils.toEpochMillis(flight.returnStartDate);
                if (epochMillis3 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, epochMillis3.longValue());
                }
                Long returnStartTime = flight.returnStartTime;
                if (returnStartTime == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, returnStartTime.longValue());
                }
                String returnAirlineId = flight.returnAirlineId;
                if (returnAirlineId == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, returnAirlineId);
                }
                Long returnDuration = flight.returnDuration;
                if (returnDuration == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, returnDuration.longValue());
                }
                String returnArrivalAirportIata = flight.returnArrivalAirportIata;
                if (returnArrivalAirportIata == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, returnArrivalAirportIata);
                }
                Long epochMillis4 = SharedUtils.toEpochMillis(flight.returnArrivalDate);
                if (epochMillis4 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, epochMillis4.longValue());
                }
                Long returnArrivalTime = flight.returnArrivalTime;
                if (returnArrivalTime == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, returnArrivalTime.longValue());
                }
                // Nullable integers are widened to long; for example, 0 return stops are stored as
                // 0, which is distinct from NULL.
                Integer returnStops = flight.returnStops;
                if (returnStops == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, returnStops.intValue());
                }
                Long returnStopsDuration = flight.returnStopsDuration;
                if (returnStopsDuration == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, returnStopsDuration.longValue());
                }
                Integer returnAirlinesCount = flight.returnAirlinesCount;
                if (returnAirlinesCount == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, returnAirlinesCount.intValue());
                }
                Double co2Emission = flight.co2Emission;
                if (co2Emission == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindDouble(26, co2Emission.doubleValue());
                }
                // `flightId` fills the SET column at 27 here and the WHERE key at 39 below.
                Long flightId = flight.flightId;
                if (flightId == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, flightId.longValue());
                }
                // Columns 28 to 38 take the same fields as in the other branch: `isRefundable` for
                // `isSaved`, `priceAmount` for `score`, and `priceDelta` for `cheapestPrice`.
                statement.bindLong(28, flight.isRefundable ? 1L : 0L);
                statement.bindDouble(29, flight.priceAmount);
                Double cheapestPrice = flight.priceDelta;
                if (cheapestPrice == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindDouble(30, cheapestPrice.doubleValue());
                }
                statement.bindLong(31, flight.totalDuration);
                // `note`, `co2Reference` and `co2Average` fill `priceAlertId`, `referencePrice`
                // and `lastHistoryPrice`, each NULL when absent.
                String priceAlertId = flight.note;
                if (priceAlertId == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, priceAlertId);
                }
                Double referencePrice = flight.co2Reference;
                if (referencePrice == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindDouble(33, referencePrice.doubleValue());
                }
                Double lastHistoryPrice = flight.co2Average;
                if (lastHistoryPrice == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindDouble(34, lastHistoryPrice.doubleValue());
                }
                // `lastUpdatedAt` fills `historyPriceUpdatedAt` as epoch milliseconds.
                Long epochMillis5 = SharedUtils.toEpochMillis(flight.lastUpdatedAt);
                if (epochMillis5 == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, epochMillis5.longValue());
                }
                // `isFavorite` fills `isFlexRebooking` as 1 or 0, then `stopsCount` and
                // `returnStopsCount` fill the last two SET columns.
                statement.bindLong(36, flight.isFavorite ? 1L : 0L);
                Integer co2EmissionPercentage = flight.stopsCount;
                if (co2EmissionPercentage == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindLong(37, co2EmissionPercentage.intValue());
                }
                Integer handLuggage = flight.returnStopsCount;
                if (handLuggage == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindLong(38, handLuggage.intValue());
                }
                // A null key binds NULL and matches no row, so the ABORT statement changes nothing
                // and raises no conflict.
                Long whereFlightId = flight.flightId;
                if (whereFlightId == null) {
                    statement.bindNull(39);
                    return;
                } else {
                    statement.bindLong(39, whereFlightId.longValue());
                    return;
                }
            }
        }
    }
}

/*
 * Runs one of four database operations for a single Search, chosen by switchId each time invoke is
 * called. They are the DAO's shared delete statement bound to the search id and run in a
 * transaction, a read of one Offer row, a load of all the search's Flight rows mapped into
 * objects, and a raw offer-and-shop query returned as an open Cursor. The first three branches
 * bind Search.id and return null without touching the database when it is null. They release their
 * statement or cursor in finally blocks, while the last branch hands its cursor to the caller.
 */
package app.search;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.sqlite.db.SimpleSQLiteQuery;
import app.consent.FlightDao2;
import app.consent.SearchDaoImpl;
import heartbeat.SharedUtils;
import app.logging.Logger2;
import app.search2.Offer;

import de.zalmebex.android.flight.database.AppDatabase_Impl;
import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.search.models.Search;

import java.util.ArrayList;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A no-argument Kotlin Lambda whose invoke result depends on switchId: Unit, an Offer, a list of
 * Flight, a Cursor, or null.
 */
public final class SearchDataQuery extends Lambda implements Function0 {
    public final int switchId;
    public final Search search;
    public final FlightSearchViewModel flightModel;

    /**
     * switchId selects the branch in invoke, search supplies the id bound into each query, and
     * viewModel gives access to the DAO and the database.
     */
    public SearchDataQuery(Search search, FlightSearchViewModel viewModel, int switchId) {
        super(0);
        this.switchId = switchId;
        this.search = search;
        this.flightModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Stays null whenever the search id is null in branches 0 to 2, and also when branch 1
        // finds no row.
        Object queryResult = null;

        // Any switchId other than 0, 1 or 2 falls through to the raw query branch at the end.
        switch (this.switchId) {
            case 0:
                // Delete the empty flights of this search
                Number searchId = this.search.id;
                if (searchId != null) {
                    long id = searchId.longValue();
                    // The DAO comes from SearchRepository.getDispatcher using the view model's
                    // flightModel field; its database and shared delete statement are used
                    // directly below.
                    FlightDao2 dao = SearchRepository.getDispatcher(this.flightModel.flightModel);

                    RoomDatabase roomDatabase = (AppDatabase_Impl) dao.__db;
                    // Room's guard against blocking access from a coroutine context inherited from
                    // a suspending transaction; it throws instead of letting the call proceed.
                    roomDatabase.assertNotSuspendingTransaction();

                    SharedSQLiteStatement composer = (SearchDaoImpl) dao.deleteStatement;

                    // acquire hands back the DAO's shared compiled statement, and the id fills its
                    // first (1-based) parameter before the transaction opens. The release in the
                    // outer finally must run even when the update throws, or the statement stays
                    // marked as in use.
                    SupportSQLiteStatement flightStmt = composer.acquire();
                    flightStmt.bindLong(1, id);

                    int deletedRows;
                    try {
                        // setTransactionSuccessful is reached only when executeUpdateDelete
                        // returns normally, so endTransaction then commits; if it throws, the mark
                        // is skipped and endTransaction rolls the change back.
                        roomDatabase.beginTransaction();
                        try {
                            deletedRows = flightStmt.executeUpdateDelete();
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                    } finally {
                        composer.release(flightStmt);
                    }

                    // The affected row count is logged at error level even on success; a count of
                    // 0 means no row matched the bound id.
                    Logger2.error("after update was deleted #" + deletedRows + " empty flights");
                    // Unit signals that the delete ran, which sets it apart from the null returned
                    // when the search has no id.
                    queryResult = Unit.INSTANCE;
                }
                return queryResult;

            case 1:
                // Cheapest offer of this search
                Long searchId2 = this.search.id;
                if (searchId2 != null) {
                    FlightDao2 dao2 = SearchRepository.getDispatcher(this.flightModel.flightModel);
                    long id = searchId2.longValue();

                    // The pooled query has one argument slot, which is filled with the search id.
                    // Rows are grouped by searchId with a HAVING on min(o.totalPrice), and only
                    // the first row the cursor yields is read below.
                    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        select o.* from Offer o\n        join Flight fl on fl.flightId = o.flightId\n        where fl.searchId = ?\n        group by fl.searchId\n        having min(o.totalPrice)\n     ", 1);
                    statement.bindLong(1, id);

                    RoomDatabase roomDatabase = (AppDatabase_Impl) dao2.__db;
                    roomDatabase.assertNotSuspendingTransaction();

                    // The cursor must be closed before the pooled query is released; the finally
                    // below does both, in that order, even when a column lookup or the mapping
                    // throws.
                    Cursor cursor = DBUtil.query(roomDatabase, statement, false);
                    try {
                        // getColumnIndexOrThrow fails with IllegalArgumentException when a column
                        // is absent from the result, so a schema mismatch surfaces here rather
                        // than as a wrong read.
                        int bookingIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookingId");
                        int flightIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flightId");
                        int currencyCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currencyCode");
                        int deepLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deepLink");
                        int totalPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalPrice");
                        int shopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shopId");
                        int baggageInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baggageInfo");
                        int offerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offerId");
                        int isFlexRebookingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFlexRebooking");
                        int virtualInterliningIndex = CursorUtil.getColumnIndexOrThrow(cursor, "virtualInterlining");

                        // moveToFirst is false on an empty result, which leaves null as the return
                        // value; any rows after the first are ignored.
                        if (cursor.moveToFirst()) {
                            String bookingId = cursor.getString(bookingIdIndex);
                            // Nullable columns are checked with isNull first, so SQL NULL becomes
                            // a Java null instead of a numeric reading.
                            Long flightIdLong = cursor.isNull(flightIdIndex) ? null : Long.valueOf(cursor.getLong(flightIdIndex));
                            String currencyCode = cursor.getString(currencyCodeIndex);
                            String deepLink = cursor.getString(deepLinkIndex);
                            double totalPrice = cursor.getDouble(totalPriceIndex);
                            int shopId = cursor.getInt(shopIdIndex);
                            Integer baggageInfo = cursor.isNull(baggageInfoIndex) ? null : Integer.valueOf(cursor.getInt(baggageInfoIndex));

                            // The constructor takes the first seven columns; offerId,
                            // isFlexRebooking and virtualInterlining are then assigned to the
                            // fields bookingRef, confirmed and insured.
                            Offer offer = new Offer(bookingId, flightIdLong, currencyCode, deepLink, totalPrice, shopId, baggageInfo);

                            Long offerIdLong = cursor.isNull(offerIdIndex) ? null : Long.valueOf(cursor.getLong(offerIdIndex));
                            offer.bookingRef = offerIdLong;
                            // An integer flag becomes a boolean by comparing it with 0: 0 reads as
                            // false, and 1 or any other value reads as true.
                            offer.confirmed = cursor.getInt(isFlexRebookingIndex) != 0;

                            Integer virtualInterliningInt = cursor.isNull(virtualInterliningIndex) ? null : Integer.valueOf(cursor.getInt(virtualInterliningIndex));
                            // virtualInterlining keeps three states: NULL gives a null Boolean, 0
                            // gives false, and anything else gives true. queryResult briefly holds
                            // that Boolean and is then replaced by the offer, which is what the
                            // branch returns.
                            queryResult = virtualInterliningInt != null
                                    ? Boolean.valueOf(virtualInterliningInt.intValue() != 0)
                                    : null;
                            offer.insured = (Boolean) queryResult;
                            queryResult = offer;
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                }
                return queryResult;

            case 2:
                // All flights of this search
                Long searchId3 = this.search.id;
                if (searchId3 != null) {
                    FlightDao2 dao3 = SearchRepository.getDispatcher(this.flightModel.flightModel);
                    long searchIdVal = searchId3.longValue();
                    Object converter = dao3.typeConverters;

                    // Pooled query with one slot for the search id; every matching Flight row is
                    // mapped, in whatever order SQLite returns them.
                    RoomSQLiteQuery statement3 = RoomSQLiteQuery.acquire("select * from Flight where searchId = ?", 1);
                    statement3.bindLong(1, searchIdVal);

                    RoomDatabase roomDatabase3 = (AppDatabase_Impl) dao3.__db;
                    roomDatabase3.assertNotSuspendingTransaction();

                    Cursor cursor3 = DBUtil.query(roomDatabase3, statement3, false);
                    try {
                        // Column indexes are resolved once before the loop, so each row is read
                        // purely by index; a missing column aborts the load before any row is
                        // mapped.
                        int clusterKeySmallIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "clusterKeySmall");
                        int searchIdIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "searchId");
                        int cheapestOfferIdIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "cheapestOfferId");
                        int outboundStartAirportIataIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "outboundStartAirportIata");
                        int outboundStartDateIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "outboundStartDate");
                        int outboundStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "outboundStartTime");
                        int outboundAirlineIdIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "outboundAirlineId");
                        int outboundDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "outboundDuration");
                        int outboundArrivalAirportIataIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "outboundArrivalAirportIata");
                        int outboundArrivalDateIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "outboundArrivalDate");
                        int outboundArrivalTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "outboundArrivalTime");
                        int outboundStopsIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "outboundStops");
                        int outboundStopsDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "outboundStopsDuration");
                        int outboundAirlinesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "outboundAirlinesCount");
                        int returnStartAirportIataIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "returnStartAirportIata");
                        int returnStartDateIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "returnStartDate");
                        int returnStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "returnStartTime");
                        int returnAirlineIdIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "returnAirlineId");
                        int returnDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "returnDuration");
                        int returnArrivalAirportIataIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "returnArrivalAirportIata");
                        int returnArrivalDateIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "returnArrivalDate");
                        int returnArrivalTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "returnArrivalTime");
                        int returnStopsIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "returnStops");
                        int returnStopsDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "returnStopsDuration");
                        int returnAirlinesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "returnAirlinesCount");
                        int co2EmissionIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "co2Emission");
                        int flightIdIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "flightId");
                        int isSavedIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "isSaved");
                        int scoreIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "score");
                        int cheapestPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "cheapestPrice");
                        int totalDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "totalDuration");
                        int priceAlertIdIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "priceAlertId");
                        int referencePriceIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "referencePrice");
                        int lastHistoryPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "lastHistoryPrice");
                        int historyPriceUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "historyPriceUpdatedAt");
                        int isFlexRebookingIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "isFlexRebooking");
                        int co2EmissionPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "co2EmissionPercentage");
                        int handLuggageIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "handLuggage");

                        // The list is sized from the row count up front; a search with no flights
                        // returns this empty list, not null.
                        ArrayList<Flight> flightList = new ArrayList<>(cursor3.getCount());
                        while (cursor3.moveToNext()) {
                            String clusterKeySmall = cursor3.getString(clusterKeySmallIndex);
                            Long searchIdLong = cursor3.isNull(searchIdIndex) ? null : Long.valueOf(cursor3.getLong(searchIdIndex));
                            Long cheapestOfferId = cursor3.isNull(cheapestOfferIdIndex) ? null : Long.valueOf(cursor3.getLong(cheapestOfferIdIndex));
                            String outboundStartAirportIata = cursor3.getString(outboundStartAirportIataIndex);

                            Long outboundStartDateLong = cursor3.isNull(outboundStartDateIndex) ? null : Long.valueOf(cursor3.getLong(outboundStartDateIndex));
                            // Both outbound dates are required: if SharedUtils.toDate yields null,
                            // the whole load throws IllegalStateException and no partial list is
                            // returned, while the finally still closes the cursor and releases the
                            // query.
                            Date outboundStartDate = SharedUtils.toDate(outboundStartDateLong);
                            if (outboundStartDate == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }

                            long outboundStartTime = cursor3.getLong(outboundStartTimeIndex);
                            String outboundAirlineId = cursor3.getString(outboundAirlineIdIndex);
                            long outboundDuration = cursor3.getLong(outboundDurationIndex);
                            String outboundArrivalAirportIata = cursor3.getString(outboundArrivalAirportIataIndex);

                            Long outboundArrivalDateLong = cursor3.isNull(outboundArrivalDateIndex) ? null : Long.valueOf(cursor3.getLong(outboundArrivalDateIndex));
                            Date outboundArrivalDate = SharedUtils.toDate(outboundArrivalDateLong);
                            if (outboundArrivalDate == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }

                            long outboundArrivalTime = cursor3.getLong(outboundArrivalTimeIndex);
                            int outboundStops = cursor3.getInt(outboundStopsIndex);

                            Long outboundStopsDuration = cursor3.isNull(outboundStopsDurationIndex) ? null : Long.valueOf(cursor3.getLong(outboundStopsDurationIndex));
                            int outboundAirlinesCount = cursor3.getInt(outboundAirlinesCountIndex);

                            // Every return-leg column is read as nullable, and the two return
                            // dates go to the constructor without the null check that the outbound
                            // dates get.
                            String returnStartAirportIata = cursor3.isNull(returnStartAirportIataIndex) ? null : cursor3.getString(returnStartAirportIataIndex);

                            Long returnStartDateLong = cursor3.isNull(returnStartDateIndex) ? null : Long.valueOf(cursor3.getLong(returnStartDateIndex));
                            Date returnStartDate = SharedUtils.toDate(returnStartDateLong);

                            Long returnStartTime = cursor3.isNull(returnStartTimeIndex) ? null : Long.valueOf(cursor3.getLong(returnStartTimeIndex));
                            String returnAirlineId = cursor3.isNull(returnAirlineIdIndex) ? null : cursor3.getString(returnAirlineIdIndex);
                            Long returnDuration = cursor3.isNull(returnDurationIndex) ? null : Long.valueOf(cursor3.getLong(returnDurationIndex));
                            String returnArrivalAirportIata = cursor3.isNull(returnArrivalAirportIataIndex) ? null : cursor3.getString(returnArrivalAirportIataIndex);

                            Long returnArrivalDateLong = cursor3.isNull(returnArrivalDateIndex) ? null : Long.valueOf(cursor3.getLong(returnArrivalDateIndex));
                            Date returnArrivalDate = SharedUtils.toDate(returnArrivalDateLong);

                            Long returnArrivalTime = cursor3.isNull(returnArrivalTimeIndex) ? null : Long.valueOf(cursor3.getLong(returnArrivalTimeIndex));

                            Integer returnStops = cursor3.isNull(returnStopsIndex) ? null : Integer.valueOf(cursor3.getInt(returnStopsIndex));
                            Long returnStopsDuration = cursor3.isNull(returnStopsDurationIndex) ? null : Long.valueOf(cursor3.getLong(returnStopsDurationIndex));
                            Integer returnAirlinesCount = cursor3.isNull(returnAirlinesCountIndex) ? null : Integer.valueOf(cursor3.getInt(returnAirlinesCountIndex));
                            Double co2Emission = cursor3.isNull(co2EmissionIndex) ? null : Double.valueOf(cursor3.getDouble(co2EmissionIndex));

                            // The constructor covers the columns up to co2Emission, and the
                            // remaining columns are assigned to Flight fields afterwards by the
                            // indexes found above. Each field and its column must therefore stay
                            // paired whenever either list changes.
                            Flight flight = new Flight(clusterKeySmall, searchIdLong, cheapestOfferId, outboundStartAirportIata, outboundStartDate, outboundStartTime, outboundAirlineId, outboundDuration, outboundArrivalAirportIata, outboundArrivalDate, outboundArrivalTime, outboundStops, outboundStopsDuration, outboundAirlinesCount, returnStartAirportIata, returnStartDate, returnStartTime, returnAirlineId, returnDuration, returnArrivalAirportIata, returnArrivalDate, returnArrivalTime, returnStops, returnStopsDuration, returnAirlinesCount, co2Emission);

                            flight.flightId = cursor3.isNull(flightIdIndex) ? null : Long.valueOf(cursor3.getLong(flightIdIndex));
                            // Flag columns are read with != 0, so a stored 0 gives false and any
                            // other integer gives true.
                            flight.isRefundable = cursor3.getInt(isSavedIndex) != 0;
                            flight.priceAmount = cursor3.getDouble(scoreIndex);
                            flight.priceDelta = cursor3.isNull(cheapestPriceIndex) ? null : Double.valueOf(cursor3.getDouble(cheapestPriceIndex));
                            flight.totalDuration = cursor3.getLong(totalDurationIndex);
                            flight.note = cursor3.isNull(priceAlertIdIndex) ? null : cursor3.getString(priceAlertIdIndex);
                            flight.co2Reference = cursor3.isNull(referencePriceIndex) ? null : Double.valueOf(cursor3.getDouble(referencePriceIndex));
                            flight.co2Average = cursor3.isNull(lastHistoryPriceIndex) ? null : Double.valueOf(cursor3.getDouble(lastHistoryPriceIndex));

                            Long historyPriceUpdatedAtLong = cursor3.isNull(historyPriceUpdatedAtIndex) ? null : Long.valueOf(cursor3.getLong(historyPriceUpdatedAtIndex));
                            // historyPriceUpdatedAt may be NULL, and unlike the outbound dates,
                            // its converted Date is stored without a check.
                            flight.lastUpdatedAt = SharedUtils.toDate(historyPriceUpdatedAtLong);

                            flight.isFavorite = cursor3.getInt(isFlexRebookingIndex) != 0;
                            flight.stopsCount = cursor3.isNull(co2EmissionPercentageIndex) ? null : Integer.valueOf(cursor3.getInt(co2EmissionPercentageIndex));
                            flight.returnStopsCount = cursor3.isNull(handLuggageIndex) ? null : Integer.valueOf(cursor3.getInt(handLuggageIndex));

                            flightList.add(flight);
                        }
                        queryResult = flightList;
                    } finally {
                        cursor3.close();
                        statement3.release();
                    }
                }
                return queryResult;

            default:
                // Offers of this search joined with their shops, cheapest first
                Long[] bindArgs = new Long[]{this.search.id};
                String sql = "SELECT o.*, s.*\nFROM Offer o\nJOIN Shop s ON s.id = o.shopId\nJOIN Flight f ON f.flightId = o.flightId\nWHERE f.searchId = ?\nORDER BY totalPrice ASC";

                // Runs on the open helper's readable database instead of through the DAO, without
                // the Room guard used in the other branches, and returns the open Cursor as it is.
                // The caller owns that cursor and must close it, and each row carries the Offer
                // columns followed by the Shop columns.
                return this.flightModel.flightModel.getDbHandler().getDatabase().getOpenHelper().getReadableDatabase().query(new SimpleSQLiteQuery(sql, bindArgs));
        }
    }
}

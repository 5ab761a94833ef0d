/*
 * Loads one saved search by row id from the Search table and rebuilds a Search model from it,
 * returning null when no row has that id. Flight type and comfort class are stored as integers and
 * mapped through FlightTypeMapper and SharedUtils, and stored long values become Date objects
 * through SharedUtils.toDate. The constructor-required fields are passed to Search directly, and
 * the rest are assigned on the new object afterwards. The cursor and pooled query are released in
 * a finally block whether mapping succeeds or throws.
 */
package app.search;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.consent.SearchDao;
import app.locale.DbUtil;
import app.comfort.ComfortClass;
import app.search2.FlightTypeMapper;

import de.zalmebex.android.flight.database.AppDatabase_Impl;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;

import heartbeat.SharedUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

public final class LoadSearchTask extends Lambda implements Function0 {
    public final SearchRepository databaseProvider;

    /**
     * The value bound to the query's id placeholder.
     */
    public final long searchId;

    public LoadSearchTask(SearchRepository databaseProvider, long j) {
        super(0);
        this.databaseProvider = databaseProvider;
        this.searchId = j;
    }

    @Override
    public final Object invoke() {
        SearchDao settingsDao = this.databaseProvider.getDbHandler().getDatabase().getSettingsDao();
        Object obj = settingsDao.converters;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from Search where id = ?", 1);
        // SQLite placeholders are numbered from 1, and this query has exactly one.
        acquire.bindLong(1, this.searchId);
        RoomDatabase roomDatabase = (AppDatabase_Impl) settingsDao.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DbUtil.query(roomDatabase, acquire, false);
        Search search = null;
        try {
            // Every column index is resolved before the row is read, so a schema without one of
            // these columns throws IllegalArgumentException even when no row matches.
            int adultsIndex = CursorUtil.getColumnIndexOrThrow(query, "numberOfAdults");
            int childrenIndex = CursorUtil.getColumnIndexOrThrow(query, "numberOfChildren");
            int infantsIndex = CursorUtil.getColumnIndexOrThrow(query, "numberOfInfants");
            int flightTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "flightType");
            int comfortClassIndex = CursorUtil.getColumnIndexOrThrow(query, "comfortClass");
            int outboundStartIataIndex = CursorUtil.getColumnIndexOrThrow(query, "outboundAirportStartIata");
            int outboundArrivalIataIndex = CursorUtil.getColumnIndexOrThrow(query, "outboundAirportArrivalIata");
            int outboundStartDateIndex = CursorUtil.getColumnIndexOrThrow(query, "outboundStartDate");
            int returnStartIataIndex = CursorUtil.getColumnIndexOrThrow(query, "returnAirportStartIata");
            int returnArrivalIataIndex = CursorUtil.getColumnIndexOrThrow(query, "returnAirportArrivalIata");
            int returnStartDateIndex = CursorUtil.getColumnIndexOrThrow(query, "returnStartDate");
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int cheapestPriceIndex = CursorUtil.getColumnIndexOrThrow(query, "cheapestPrice");
            int directFlightIndex = CursorUtil.getColumnIndexOrThrow(query, "isCheapestOfferDirectFlight");
            int tinyIdIndex = CursorUtil.getColumnIndexOrThrow(query, "tinyId");
            int savedIndex = CursorUtil.getColumnIndexOrThrow(query, "isSaved");
            int completedIndex = CursorUtil.getColumnIndexOrThrow(query, "isCompleted");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int priceAlertIdIndex = CursorUtil.getColumnIndexOrThrow(query, "priceAlertId");
            int referencePriceIndex = CursorUtil.getColumnIndexOrThrow(query, "referencePrice");
            int lastHistoryPriceIndex = CursorUtil.getColumnIndexOrThrow(query, "lastHistoryPrice");
            int historyPriceUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "historyPriceUpdatedAt");
            int bookmarkedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "bookmarkedAt");
            // Only the first row is read. If the cursor is empty, search stays null and null is
            // returned.
            if (query.moveToFirst()) {
                FlightType flightType = FlightTypeMapper.toFlightType(query.getInt(flightTypeIndex));
                ComfortClass comfortClass = SharedUtils.toComfortClass(query.getInt(comfortClassIndex));
                // Checking isNull first lets a NULL column reach toDate as a null Long instead of
                // being read by getLong as 0.
                Date outboundStartDate = SharedUtils.toDate(query.isNull(outboundStartDateIndex) ? null : Long.valueOf(query.getLong(outboundStartDateIndex)));
                // The outbound date is required. A NULL column, or a null returned by toDate,
                // aborts the load with IllegalStateException after the finally block has closed
                // the cursor.
                if (outboundStartDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                search = new Search(query.getInt(adultsIndex), query.getInt(childrenIndex), query.getInt(infantsIndex), flightType, comfortClass, query.getString(outboundStartIataIndex), query.getString(outboundArrivalIataIndex), outboundStartDate, query.isNull(returnStartIataIndex) ? null : query.getString(returnStartIataIndex), query.isNull(returnArrivalIataIndex) ? null : query.getString(returnArrivalIataIndex), SharedUtils.toDate(query.isNull(returnStartDateIndex) ? null : Long.valueOf(query.getLong(returnStartDateIndex))));
                // id is kept as a nullable Long, so a NULL id stays null instead of becoming 0.
                search.id = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
                search.cheapestPrice = query.getDouble(cheapestPriceIndex);
                boolean z = true;
                if (query.getInt(directFlightIndex) == 0) {
                    z = false;
                }
                search.isArchived = z;
                search.tinyId = query.isNull(tinyIdIndex) ? null : query.getString(tinyIdIndex);
                // SQLite stores booleans as integers. Any non-zero value counts as true: 1 and 2
                // both give true, and 0 gives false.
                search.isSaved = query.getInt(savedIndex) != 0;
                search.isCompleted = query.getInt(completedIndex) != 0;
                search.createdAt = SharedUtils.toDate(query.isNull(createdAtIndex) ? null : Long.valueOf(query.getLong(createdAtIndex)));
                search.updatedAt = SharedUtils.toDate(query.isNull(updatedAtIndex) ? null : Long.valueOf(query.getLong(updatedAtIndex)));
                search.priceAlertId = query.isNull(priceAlertIdIndex) ? null : query.getString(priceAlertIdIndex);
                // referencePrice and lastHistoryPrice are nullable Doubles, so NULL stays distinct
                // from 0.0. cheapestPrice above is read with getDouble and has no such check.
                search.referencePrice = query.isNull(referencePriceIndex) ? null : Double.valueOf(query.getDouble(referencePriceIndex));
                search.lastHistoryPrice = query.isNull(lastHistoryPriceIndex) ? null : Double.valueOf(query.getDouble(lastHistoryPriceIndex));
                search.historyPriceUpdatedAt = SharedUtils.toDate(query.isNull(historyPriceUpdatedAtIndex) ? null : Long.valueOf(query.getLong(historyPriceUpdatedAtIndex)));
                search.lastSearchedAt = SharedUtils.toDate(query.isNull(bookmarkedAtIndex) ? null : Long.valueOf(query.getLong(bookmarkedAtIndex)));
            }
        } finally {
            // The cursor is closed and the pooled query released even when the outbound-date check
            // throws.
            query.close();
            acquire.release();
        }
        return search;
    }
}

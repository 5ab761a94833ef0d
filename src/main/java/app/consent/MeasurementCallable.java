/*
 * Runs one of several tasks chosen by an integer kind, packaged as a Callable so the work can be
 * handed off and run later. Kind 0 runs a prepared Room query against the database held by a
 * SearchDao owner, turns every result row into a Search object and returns them in an ArrayList.
 * Any other kind throws an AssertionError. The constructor only stores the kind, owner and
 * argument, call() reads them, and finalize() releases the kind 0 query when the object is
 * collected.
 */
package app.consent;

import app.locale.DbUtil;
import app.search2.FlightTypeMapper;
import app.storage.StorageHelper;
import androidx.room.RoomSQLiteQuery;
import app.comfort.ComfortClass;
import heartbeat.SharedUtils;

import android.database.Cursor;
import android.os.Bundle;
import androidx.room.util.CursorUtil;


import de.zalmebex.android.flight.database.AppDatabase_Impl;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

public final class MeasurementCallable implements Callable {
    // Selects which task call() runs.
    public final int classId;
    /**
     * For kind 0 this must be a SearchDao; its database field is cast to AppDatabase_Impl and
     * queried.
     */
    public final Object owner;
    /**
     * Case 0 expects a RoomSQLiteQuery, cases 1 and the default an AppInfo, and case 2 a String.
     */
    public final Object argument;

    /**
     * Stores the arguments without checking them, so a type that does not fit the kind only fails,
     * with a ClassCastException, once call() or finalize() runs.
     */
    public MeasurementCallable(int classId, Object object, Object object2) {
        this.classId = classId;
        this.owner = object;
        this.argument = object2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Only kind 0 has a body; every other value falls to the default and throws.
        switch (this.classId) {
            case 0:
                Cursor cursor = DbUtil.query((AppDatabase_Impl) ((SearchDao) this.owner).database, (RoomSQLiteQuery) this.argument, false);
                try {
                    // Column indexes are looked up by name once, before the loop, so the query
                    // must return all 24 of these columns; if one is absent the lookup throws
                    // before any row is read, and the finally block still closes the cursor.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfAdults");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfChildren");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfInfants");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "flightType");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "comfortClass");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "outboundAirportStartIata");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "outboundAirportArrivalIata");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "outboundStartDate");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "returnAirportStartIata");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "returnAirportArrivalIata");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "returnStartDate");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "cheapestPrice");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "isCheapestOfferDirectFlight");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "tinyId");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "isSaved");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "isCompleted");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "priceAlertId");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "referencePrice");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "lastHistoryPrice");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "historyPriceUpdatedAt");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "bookmarkedAt");
                    // Sized to the row count so the list does not grow while filling; a query with
                    // no rows returns an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int i = cursor.getInt(columnIndexOrThrow);
                        int i2 = cursor.getInt(columnIndexOrThrow2);
                        int i3 = cursor.getInt(columnIndexOrThrow3);
                        // Flight type and comfort class are stored as integers and turned back
                        // into their types through the mapper and SharedUtils.
                        FlightType flightType = FlightTypeMapper.toFlightType(cursor.getInt(columnIndexOrThrow4));
                        ComfortClass.Companion.getClass();
                        ComfortClass comfortClass = SharedUtils.toComfortClass(cursor.getInt(columnIndexOrThrow5));
                        String string = cursor.getString(columnIndexOrThrow6);
                        String string2 = cursor.getString(columnIndexOrThrow7);
                        // The outbound date is required: a NULL column, or a converter that
                        // returns null, aborts the whole query with IllegalStateException. The
                        // return date passed to the constructor below may be null.
                        Date date = SharedUtils.toDate(cursor.isNull(columnIndexOrThrow8) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow8)));
                        if (date == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        String string3 = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                        String string4 = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                        Search search2 = new Search(i, i2, i3, flightType, comfortClass, string, string2, date, string3, string4, SharedUtils.toDate(cursor.isNull(columnIndexOrThrow11) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow11))));
                        // Fields not taken by the constructor are set afterwards. Each nullable
                        // column is checked with isNull first, so that SQL NULL becomes Java null
                        // rather than 0 or 0.0.
                        search2.id = cursor.isNull(columnIndexOrThrow12) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow12));
                        // Read without a null check, so this field never holds null.
                        search2.cheapestPrice = cursor.getDouble(columnIndexOrThrow13);
                        // Booleans are stored as integers and any nonzero value counts as true: 0
                        // gives false, and 1 or 2 gives true. Here the isCheapestOfferDirectFlight
                        // column is what fills isArchived.
                        search2.isArchived = cursor.getInt(columnIndexOrThrow14) != 0;
                        search2.tinyId = cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15);
                        search2.isSaved = cursor.getInt(columnIndexOrThrow16) != 0;
                        search2.isCompleted = cursor.getInt(columnIndexOrThrow17) != 0;
                        search2.createdAt = SharedUtils.toDate(cursor.isNull(columnIndexOrThrow18) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow18)));
                        search2.updatedAt = SharedUtils.toDate(cursor.isNull(columnIndexOrThrow19) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow19)));
                        search2.priceAlertId = cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20);
                        search2.referencePrice = cursor.isNull(columnIndexOrThrow21) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow21));
                        search2.lastHistoryPrice = cursor.isNull(columnIndexOrThrow22) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow22));
                        search2.historyPriceUpdatedAt = SharedUtils.toDate(cursor.isNull(columnIndexOrThrow23) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow23)));
                        // The bookmarkedAt column is what fills lastSearchedAt.
                        search2.lastSearchedAt = SharedUtils.toDate(cursor.isNull(columnIndexOrThrow24) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow24)));
                        arrayList.add(search2);
                    }
                    return arrayList;
                } finally {
                    // Runs on every exit, including a failed column lookup or the null date check,
                    // so the cursor is never left open.
                    cursor.close();
                }
            default:
                // Kinds 1, 2 and the default (the measurement SDK's consent and id lookups) stand in
                // LibraryOutlines: nothing in the app builds them.
                throw new AssertionError(this.classId);
        }
    }

    /**
     * For kind 0 this gives the RoomSQLiteQuery back through release(). Because that happens only
     * at garbage collection, the query stays held for as long as this callable can be reached.
     * Other kinds just defer to Object.finalize.
     */
    @Override // java.lang.Object
    public void finalize() throws Throwable {
        switch (this.classId) {
            case 0:
                // Releases the query held by the search lookup.
                ((RoomSQLiteQuery) this.argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}

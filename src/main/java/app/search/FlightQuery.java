/*
 * Loads at most one Flight, the one whose row matches both the flight id and the search id, when
 * invoked as a no-argument Kotlin function. The DAO comes from SearchRepository.getDispatcher
 * applied to the owning view model's flightModel, and its Room database runs a two-parameter
 * select. Column positions are looked up by name, then the first row is mapped into a Flight
 * through its constructor plus assignments to its public fields. Null comes back when nothing
 * matches, while null outbound start or arrival dates fail with IllegalStateException. The cursor
 * is closed and the pooled query released on every exit path, including a throw.
 */
package app.search;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.consent.FlightDao2;
import de.zalmebex.android.flight.ui.search.models.Flight;
import heartbeat.SharedUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

public final class FlightQuery extends Lambda implements Function0 {
    /**
     * Both keys are bound into the select and must match the same row, so a flight id stored under
     * a different search id yields null.
     */
    public final long searchId;
    public final long flightId;
    /**
     * Owning view model, read only to reach its flightModel for the DAO lookup.
     */
    public final /* synthetic */ FlightSearchViewModel this$0;

    public FlightQuery(FlightSearchViewModel flightSearchViewModel, long searchId, long flightId) {
        // Arity 0 for the Lambda base, matching Function0's no-argument invoke.
        super(0);
        this.this$0 = flightSearchViewModel;
        this.searchId = searchId;
        this.flightId = flightId;
    }

    @Override
    public final Object invoke() {
        FlightDao2 flightDao = SearchRepository.getDispatcher(this.this$0.flightModel);
        Object converters = flightDao.typeConverters;
        // The second argument is the number of ? placeholders in the SQL, two here.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from Flight where flightId = ? and searchId = ?", 2);
        // Bind indices are 1-based and follow the placeholder order: 1 is flightId, 2 is searchId.
        acquire.bindLong(1, this.flightId);
        acquire.bindLong(2, this.searchId);
        RoomDatabase roomDatabase = (RoomDatabase) flightDao.__db;
        // Room checks that this blocking read is not issued from within a suspending transaction
        // and throws if it is.
        roomDatabase.assertNotSuspendingTransaction();
        // The false flag leaves the cursor uncopied, so it is read directly and must be closed in
        // the finally block.
        Cursor query = DBUtil.query(roomDatabase, acquire, false);
        try {
            // Every column index is resolved by name before any row is read, so a table lacking
            // any of these 38 columns throws IllegalArgumentException even when the result would
            // be empty.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "clusterKeySmall");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "searchId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "cheapestOfferId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "outboundStartAirportIata");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "outboundStartDate");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "outboundStartTime");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "outboundAirlineId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "outboundDuration");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "outboundArrivalAirportIata");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "outboundArrivalDate");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "outboundArrivalTime");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "outboundStops");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "outboundStopsDuration");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "outboundAirlinesCount");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "returnStartAirportIata");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "returnStartDate");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "returnStartTime");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "returnAirlineId");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "returnDuration");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "returnArrivalAirportIata");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "returnArrivalDate");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "returnArrivalTime");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "returnStops");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "returnStopsDuration");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "returnAirlinesCount");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "co2Emission");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "flightId");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "isSaved");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "score");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "cheapestPrice");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "totalDuration");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "priceAlertId");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "referencePrice");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "lastHistoryPrice");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "historyPriceUpdatedAt");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "isFlexRebooking");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "co2EmissionPercentage");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "handLuggage");
            // Stays null when the cursor has no row, which is the method's not-found result.
            Flight flight = null;
            // Only the first row is mapped, and any further rows are ignored.
            if (query.moveToFirst()) {
                String string = query.getString(columnIndexOrThrow);
                // Nullable columns check isNull first so SQL NULL becomes a Java null instead of
                // the 0 that getLong would return.
                Long valueOf = query.isNull(columnIndexOrThrow2) ? null : Long.valueOf(query.getLong(columnIndexOrThrow2));
                Long valueOf2 = query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3));
                String string2 = query.getString(columnIndexOrThrow4);
                // Dates are stored as longs and passed through SharedUtils.toDate, with null
                // passed in for a NULL column; the result is checked right after.
                Date date = SharedUtils.toDate(query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5)));
                // A null outbound start date aborts the lookup with IllegalStateException instead
                // of returning null, so callers get null only for a missing row and a throw for a
                // row without this date.
                if (date != null) {
                    // Columns read without an isNull check, such as times, durations and counts,
                    // would come back as 0 if they held NULL.
                    long j = query.getLong(columnIndexOrThrow6);
                    String string3 = query.getString(columnIndexOrThrow7);
                    long j2 = query.getLong(columnIndexOrThrow8);
                    String string4 = query.getString(columnIndexOrThrow9);
                    Date date2 = SharedUtils.toDate(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                    // The outbound arrival date follows the same rule: null leads to the exception
                    // in the else branch below.
                    if (date2 != null) {
                        long j3 = query.getLong(columnIndexOrThrow11);
                        int i = query.getInt(columnIndexOrThrow12);
                        Long valueOf3 = query.isNull(columnIndexOrThrow13) ? null : Long.valueOf(query.getLong(columnIndexOrThrow13));
                        int i2 = query.getInt(columnIndexOrThrow14);
                        // From here every return-leg column is optional, so a row without return
                        // data produces nulls for each of them.
                        String string5 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                        Date date3 = SharedUtils.toDate(query.isNull(columnIndexOrThrow16) ? null : Long.valueOf(query.getLong(columnIndexOrThrow16)));
                        Long valueOf4 = query.isNull(columnIndexOrThrow17) ? null : Long.valueOf(query.getLong(columnIndexOrThrow17));
                        String string6 = query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18);
                        Long valueOf5 = query.isNull(columnIndexOrThrow19) ? null : Long.valueOf(query.getLong(columnIndexOrThrow19));
                        String string7 = query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20);
                        Date date4 = SharedUtils.toDate(query.isNull(columnIndexOrThrow21) ? null : Long.valueOf(query.getLong(columnIndexOrThrow21)));
                        Long valueOf6 = query.isNull(columnIndexOrThrow22) ? null : Long.valueOf(query.getLong(columnIndexOrThrow22));
                        Integer valueOf7 = query.isNull(columnIndexOrThrow23) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow23));
                        Long valueOf8 = query.isNull(columnIndexOrThrow24) ? null : Long.valueOf(query.getLong(columnIndexOrThrow24));
                        Integer valueOf9 = query.isNull(columnIndexOrThrow25) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow25));
                        Double valueOf10 = query.isNull(columnIndexOrThrow26) ? null : Double.valueOf(query.getDouble(columnIndexOrThrow26));
                        // The constructor takes the first 26 columns in table order, from
                        // clusterKeySmall to co2Emission; the remaining 12 are assigned to fields
                        // afterwards.
                        Flight flight2 = new Flight(string, valueOf, valueOf2, string2, date, j, string3, j2, string4, date2, j3, i, valueOf3, i2, string5, date3, valueOf4, string6, valueOf5, string7, date4, valueOf6, valueOf7, valueOf8, valueOf9, valueOf10);
                        flight2.flightId = query.isNull(columnIndexOrThrow27) ? null : Long.valueOf(query.getLong(columnIndexOrThrow27));
                        // Integer flags become booleans by comparing with zero, so any nonzero
                        // value is true; the same applies to the flag read from isFlexRebooking
                        // below.
                        flight2.isRefundable = query.getInt(columnIndexOrThrow28) != 0;
                        flight2.priceAmount = query.getDouble(columnIndexOrThrow29);
                        flight2.priceDelta = query.isNull(columnIndexOrThrow30) ? null : Double.valueOf(query.getDouble(columnIndexOrThrow30));
                        flight2.totalDuration = query.getLong(columnIndexOrThrow31);
                        flight2.note = query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32);
                        flight2.co2Reference = query.isNull(columnIndexOrThrow33) ? null : Double.valueOf(query.getDouble(columnIndexOrThrow33));
                        flight2.co2Average = query.isNull(columnIndexOrThrow34) ? null : Double.valueOf(query.getDouble(columnIndexOrThrow34));
                        // historyPriceUpdatedAt uses the same long-to-Date conversion, but here a
                        // null result is stored as is rather than rejected.
                        flight2.lastUpdatedAt = SharedUtils.toDate(query.isNull(columnIndexOrThrow35) ? null : Long.valueOf(query.getLong(columnIndexOrThrow35)));
                        flight2.isFavorite = query.getInt(columnIndexOrThrow36) != 0;
                        flight2.stopsCount = query.isNull(columnIndexOrThrow37) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow37));
                        flight2.returnStopsCount = query.isNull(columnIndexOrThrow38) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow38));
                        flight = flight2;
                    } else {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
            }
            // Either the mapped flight or null when no row matched.
            return flight;
        } finally {
            // Runs on success, on the empty case and after either IllegalStateException, so the
            // cursor and the pooled query are never left open.
            query.close();
            acquire.release();
        }
    }
}

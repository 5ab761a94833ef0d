/*
 * Runs one of two Room database jobs for a ServiceComponent as a no-argument Kotlin function.
 * Variant 0 reads the search history and maps each row into a RouteAirports holding the history
 * entry plus its origin and destination airports. Any other variant executes a prepared statement
 * inside a transaction and returns Unit. Both paths read the owner's dbHandler on every call, take
 * the DAO object from its database, and pull the Room database out of that object's callback
 * field, so dbHandler must be set before invoke runs.
 */
package app.consent;

import android.database.Cursor;

import app.data.AppDatabaseProvider;
import app.flight.data.AirportSearchHistory;
import app.offers.AirportSimple;
import app.offers.RouteAirports;

import de.zalmebex.android.flight.database.AppDatabase_Impl;

import java.util.ArrayList;

public final class DatabaseQueryLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction. Only 0 selects the read path; every other value, negative ones
     * included, selects the write path.
     */
    public final int variant;
    /**
     * Only dbHandler is read from the owner, and only inside invoke, so a provider assigned after
     * this lambda is built is still seen.
     */
    public final ServiceComponent owner;

    public DatabaseQueryLambda(ServiceComponent serviceComponent, int i) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.variant = i;
        this.owner = serviceComponent;
    }

    // Variant 0 loads the search history joined with both airports; any other runs the shared statement in a transaction.
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                AppDatabaseProvider appDatabaseProvider = this.owner.dbHandler;
                // If kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException returns, throw null still raises NullPointerException, so neither
                // branch continues without a handler.
                if (appDatabaseProvider == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dbHandler");
                    throw null;
                }
                // The DAO is an ActionModeCallbackWrapper filled for its DAO role: callback holds
                // the Room database (cast below) and menus holds the statement holder used by the
                // other branch.
                ActionModeCallbackWrapper airlineDao = appDatabaseProvider.getDatabase().getAirlineDao();
                // The inner JOINs drop any history row whose start or arrival code has no matching
                // Airport row. DISTINCT collapses identical result rows, and ORDER BY timestamp
                // DESC puts the newest first, so stored timestamps 100, 300, 200 come back as 300,
                // 200, 100.
                androidx.sqlite.db.SimpleSQLiteQuery bookmarkSearchCallback = new androidx.sqlite.db.SimpleSQLiteQuery("SELECT DISTINCT ah.*,\n\nos.name start_name,\nos.shortName start_shortName,\nos.cityName start_cityName,\nos.countryName start_countryName,\n\noa.name arrival_name,\noa.shortName arrival_shortName,\noa.cityName arrival_cityName,\noa.countryName arrival_countryName\n\nFROM AirportSearchHistory ah\n\nJOIN Airport os ON os.iata = ah.iataStart\nJOIN Airport oa ON oa.iata = ah.iataArrival\n\nORDER BY timestamp DESC");
                AppDatabase_Impl database = (AppDatabase_Impl) airlineDao.callback;
                // Room's guard against running this blocking read while a suspending transaction
                // is open; it runs before the cursor is opened.
                database.assertNotSuspendingTransaction();
                Cursor cursor = app.locale.DbUtil.query(database, bookmarkSearchCallback, false);
                try {
                    // Indexes are looked up once, before the loop. A missing column gives -1, and
                    // each read below then falls back to null for strings, 0 for ints and 0L for
                    // the timestamp.
                    int columnIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "iataStart");
                    int columnIndex2 = androidx.room.util.CursorUtil.getColumnIndex(cursor, "iataArrival");
                    int columnIndex3 = androidx.room.util.CursorUtil.getColumnIndex(cursor, "timestamp");
                    int columnIndex4 = androidx.room.util.CursorUtil.getColumnIndex(cursor, "id");
                    int columnIndex5 = androidx.room.util.CursorUtil.getColumnIndex(cursor, "start_name");
                    int columnIndex6 = androidx.room.util.CursorUtil.getColumnIndex(cursor, "start_shortName");
                    int columnIndex7 = androidx.room.util.CursorUtil.getColumnIndex(cursor, "start_cityName");
                    int columnIndex8 = androidx.room.util.CursorUtil.getColumnIndex(cursor, "start_cityId");
                    int columnIndex9 = androidx.room.util.CursorUtil.getColumnIndex(cursor, "start_countryName");
                    int columnIndex10 = androidx.room.util.CursorUtil.getColumnIndex(cursor, "arrival_name");
                    int columnIndex11 = androidx.room.util.CursorUtil.getColumnIndex(cursor, "arrival_shortName");
                    int columnIndex12 = androidx.room.util.CursorUtil.getColumnIndex(cursor, "arrival_cityName");
                    int columnIndex13 = androidx.room.util.CursorUtil.getColumnIndex(cursor, "arrival_cityId");
                    int columnIndex14 = androidx.room.util.CursorUtil.getColumnIndex(cursor, "arrival_countryName");
                    // Presized to the row count. An empty result gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Argument order is start code, arrival code, timestamp.
                        AirportSearchHistory airportSearchHistory = new AirportSearchHistory(columnIndex == -1 ? null : cursor.getString(columnIndex), columnIndex2 == -1 ? null : cursor.getString(columnIndex2), columnIndex3 == -1 ? 0L : cursor.getLong(columnIndex3));
                        if (columnIndex4 != -1) {
                            // The id column is stored only when the column is present.
                            airportSearchHistory.id = cursor.getInt(columnIndex4);
                        }
                        // Origin airport from the start_-prefixed columns. The city id comes
                        // first, then name, short name, city name and country name.
                        AirportSimple airportSimple = new AirportSimple(columnIndex8 == -1 ? 0 : cursor.getInt(columnIndex8), columnIndex5 == -1 ? null : cursor.getString(columnIndex5), columnIndex6 == -1 ? null : cursor.getString(columnIndex6), columnIndex7 == -1 ? null : cursor.getString(columnIndex7), columnIndex9 == -1 ? null : cursor.getString(columnIndex9));
                        // Destination airport from the arrival_-prefixed columns, with the same
                        // argument order as the origin.
                        AirportSimple airportSimple2 = new AirportSimple(columnIndex13 == -1 ? 0 : cursor.getInt(columnIndex13), columnIndex10 == -1 ? null : cursor.getString(columnIndex10), columnIndex11 == -1 ? null : cursor.getString(columnIndex11), columnIndex12 == -1 ? null : cursor.getString(columnIndex12), columnIndex14 == -1 ? null : cursor.getString(columnIndex14));
                        RouteAirports routeAirports = new RouteAirports();
                        routeAirports.routeDetails = airportSearchHistory;
                        routeAirports.origin = airportSimple;
                        routeAirports.destination = airportSimple2;
                        arrayList.add(routeAirports);
                    }
                    // Returning from inside try still runs the finally block, so the cursor is
                    // closed on success as well as on a thrown mapping error.
                    return arrayList;
                } finally {
                    cursor.close();
                }
            default:
                AppDatabaseProvider appDatabaseProvider2 = this.owner.dbHandler;
                if (appDatabaseProvider2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dbHandler");
                    throw null;
                }
                // Database and statement holder come from the same DAO object, so the statement
                // runs against the database whose transaction is opened here.
                ActionModeCallbackWrapper airlineDao2 = appDatabaseProvider2.getDatabase().getAirlineDao();
                AppDatabase_Impl roomDatabase = (AppDatabase_Impl) airlineDao2.callback;
                roomDatabase.assertNotSuspendingTransaction();
                SearchDaoImpl searchDaoImpl = (SearchDaoImpl) airlineDao2.menus;
                androidx.sqlite.db.SupportSQLiteStatement statement = searchDaoImpl.acquire();
                // There are two nested finally blocks. endTransaction() runs first, then release(statement) hands
                // back the statement taken from acquire(). Both run on normal exits and on thrown ones.
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // The affected-row count is discarded; the caller gets Unit whatever it
                        // was.
                        statement.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                    return kotlin.Unit.INSTANCE;
                } finally {
                    searchDaoImpl.release(statement);
                }
        }
    }
}

/*
 * Runs one database action, chosen by kind, with code as its only argument, and returns the result
 * from invoke. Kind 0 delegates to the city DAO's findAirportByIata. Kinds 1 and 3 run raw SQL
 * against the Airport table and map every row to an Airport. Kind 2 reads up to five arrival codes
 * from TopDestinations. Kind 4 runs the settings DAO's shared update statement inside a
 * transaction. Any other kind hands code to the repository's dispatcher as a flight search. Each
 * raw read binds code to its single placeholder, then closes the cursor and releases the query in
 * a finally block.
 */
package app.search;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.consent.MultiPurposeHandler;
import app.consent.SearchDaoImpl;
import app.consent.SearchDao;
import app.consent.FlightQueryBuilder;
import app.flight.data.Airport;
import app.locale.DbUtil;
import app.logging.Logger2;

import de.zalmebex.android.flight.database.AppDatabase_Impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

/**
 * A zero-argument Kotlin function, so invoke runs synchronously on the caller's thread and can be
 * called more than once; each call rereads the database.
 */
public final class AirportQueryTask extends Lambda implements Function0 {
    /**
     * The DAOs are resolved through getDbHandler().getDatabase() inside each case at call time,
     * not cached when the task is built.
     */
    public final SearchRepository databaseProvider;

    /**
     * The value bound to the one placeholder of whichever statement kind selects, or wrapped for
     * the flight search in the default case.
     */
    public final String code;

    // selects which lookup or update this task performs
    public final int kind;

    public AirportQueryTask(SearchRepository databaseProvider, String str, int kind) {
        // The zero passed to Lambda is the function's arity, matching Function0.
        super(0);
        this.kind = kind;
        this.databaseProvider = databaseProvider;
        this.code = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The DAO supplies the whole result here, including what comes back when no
                // airport matches.
                return this.databaseProvider.getDbHandler().getDatabase().getCityDao().findAirportByIata(this.code);
            case 1: {
                MultiPurposeHandler cityDao = this.databaseProvider.getDbHandler().getDatabase().getCityDao();
                // The second argument to acquire is the number of placeholders. Rows come back by
                // descending popularity, so the most popular airport of the metro is first.
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from Airport s where s.metro = ? order by s.popularity desc", 1);
                statement.bindString(1, this.code);
                // The DAO keeps the Room database in its data field, and only RoomDatabase methods
                // are used on it.
                RoomDatabase database = (AppDatabase_Impl) cityDao.data;
                // Room throws here if the caller's thread is inside a suspending transaction,
                // because this blocking read would not take part in it.
                database.assertNotSuspendingTransaction();
                Cursor cursor = DbUtil.query(database, statement, false);
                ArrayList list;
                try {
                    // Each column index is looked up by name once, before the loop. A missing
                    // column makes getColumnIndexOrThrow throw IllegalArgumentException, and the
                    // finally block still closes the cursor.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int iataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iata");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int shortNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortName");
                    int cityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityName");
                    int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
                    int countryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
                    int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
                    int popularityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "popularity");
                    int metroIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metro");
                    int airportNameCleanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "airportNameClean");
                    int cityNameCleanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityNameClean");
                    int countryNameCleanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNameClean");
                    int zalmebexAirportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zalmebexAirportId");
                    int countryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
                    // The list is presized to the row count. No matching rows gives an empty list,
                    // not null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Only zalmebexAirportId is checked for NULL and mapped to a null Integer;
                        // the other columns are read without that check.
                        list.add(new Airport(cursor.getInt(idIndex), cursor.getFloat(longitudeIndex), cursor.getFloat(latitudeIndex),
                                cursor.getString(iataIndex), cursor.getString(nameIndex), cursor.getString(shortNameIndex),
                                cursor.getString(cityNameIndex), cursor.getString(cityIdIndex), cursor.getString(countryNameIndex),
                                cursor.getString(countryCodeIndex), cursor.getString(regionIndex), cursor.getInt(popularityIndex),
                                cursor.getString(metroIndex), cursor.getString(airportNameCleanIndex), cursor.getString(cityNameCleanIndex),
                                cursor.getString(countryNameCleanIndex),
                                cursor.isNull(zalmebexAirportIdIndex) ? null : Integer.valueOf(cursor.getInt(zalmebexAirportIdIndex)),
                                cursor.getInt(countryIdIndex)));
                    }
                } finally {
                    // The cursor is closed first and then the pooled query is returned to Room's
                    // pool, even if building an Airport throws partway through the rows.
                    cursor.close();
                    statement.release();
                }
                return list;
            }
            case 2: {
                // Kind 2 goes through the DAO returned by getRecentSearchDao; its source field
                // supplies the database.
                FlightQueryBuilder topDestinationsDao = this.databaseProvider.getDbHandler().getDatabase().getRecentSearchDao();
                // At most five codes are returned. With no ORDER BY, SQLite decides which five.
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select arrivalIata from TopDestinations s where s.departureIata = ? limit 5", 1);
                statement.bindString(1, this.code);
                RoomDatabase database = (AppDatabase_Impl) topDestinationsDao.source;
                database.assertNotSuspendingTransaction();
                Cursor cursor = DbUtil.query(database, statement, false);
                ArrayList list;
                try {
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Index 0 is safe without a lookup because arrivalIata is the only
                        // selected column.
                        list.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                return list;
            }
            case 3: {
                MultiPurposeHandler cityDao = this.databaseProvider.getDbHandler().getDatabase().getCityDao();
                // Rows must match the country and have metro equal to the text '0' or '1', then
                // the top five by popularity are kept. For example, six matches with popularity
                // 90, 80, 70, 60, 50 and 40 return the first five, and the airport at 40 is
                // dropped.
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from Airport s where s.countryCode = ? and (s.metro = '0' or s.metro = '1') order by s.popularity desc limit 5", 1);
                statement.bindString(1, this.code);
                RoomDatabase database = (AppDatabase_Impl) cityDao.data;
                database.assertNotSuspendingTransaction();
                Cursor cursor = DbUtil.query(database, statement, false);
                ArrayList list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int iataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iata");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int shortNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortName");
                    int cityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityName");
                    int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
                    int countryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
                    int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
                    int popularityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "popularity");
                    int metroIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metro");
                    int airportNameCleanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "airportNameClean");
                    int cityNameCleanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityNameClean");
                    int countryNameCleanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNameClean");
                    int zalmebexAirportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zalmebexAirportId");
                    int countryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Rows are mapped the same way as in kind 1, including the single nullable
                        // Integer column.
                        list.add(new Airport(cursor.getInt(idIndex), cursor.getFloat(longitudeIndex), cursor.getFloat(latitudeIndex),
                                cursor.getString(iataIndex), cursor.getString(nameIndex), cursor.getString(shortNameIndex),
                                cursor.getString(cityNameIndex), cursor.getString(cityIdIndex), cursor.getString(countryNameIndex),
                                cursor.getString(countryCodeIndex), cursor.getString(regionIndex), cursor.getInt(popularityIndex),
                                cursor.getString(metroIndex), cursor.getString(airportNameCleanIndex), cursor.getString(cityNameCleanIndex),
                                cursor.getString(countryNameCleanIndex),
                                cursor.isNull(zalmebexAirportIdIndex) ? null : Integer.valueOf(cursor.getInt(zalmebexAirportIdIndex)),
                                cursor.getInt(countryIdIndex)));
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                return list;
            }
            case 4: {
                // Kind 4 writes instead of reading. It borrows the DAO's prepared
                // SharedSQLiteStatement held in queryAdapter and binds code to its first
                // placeholder.
                SearchDao searchDao = this.databaseProvider.getDbHandler().getDatabase().getSettingsDao();
                RoomDatabase database = (AppDatabase_Impl) searchDao.database;
                database.assertNotSuspendingTransaction();
                SharedSQLiteStatement statement = (SearchDaoImpl) searchDao.queryAdapter;
                // acquire hands out a reusable compiled statement. The outer finally must give it
                // back through release(sqliteStatement), whether or not the update fails.
                SupportSQLiteStatement sqliteStatement = statement.acquire();
                sqliteStatement.bindString(1, this.code);
                try {
                    // setTransactionSuccessful is reached only if executeUpdateDelete returns
                    // normally. If it throws, endTransaction ends the transaction without
                    // committing it.
                    database.beginTransaction();
                    try {
                        sqliteStatement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(sqliteStatement);
                }
                // The affected-row count from executeUpdateDelete is discarded, and callers of
                // this kind always receive Unit.
                Unit unit = Unit.INSTANCE;
                Logger2.info("removed price alerts #" + unit);
                return unit;
            }
            default:
                // Any kind outside 0 to 4 wraps code in a new MultiPurposeHandler and returns
                // whatever the dispatcher's findFlights returns.
                return SearchRepository.getDispatcher(this.databaseProvider).findFlights(new MultiPurposeHandler(this.code));
        }
    }
}

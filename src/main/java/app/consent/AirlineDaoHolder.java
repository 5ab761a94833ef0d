package app.consent;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.flight.data.Airline2;

import de.zalmebex.android.flight.database.AppDatabase_Impl;

/**
 * The Airline DAO of the flight database (AppDatabase_Impl.getAirportDao()): OffersSaver looks an
 * airline up by code and inserts the ones it lacks through insertAdapter.
 */
public final class AirlineDaoHolder {
    public final AppDatabase_Impl database;
    public final Object insertAdapter;

    public AirlineDaoHolder(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 0);
    }

    /** The airline with this code, or null. */
    public Airline2 findByCode(String code) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Airline WHERE code = ?", 1);
        statement.bindString(1, code);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int nameShort = CursorUtil.getColumnIndexOrThrow(cursor, "nameShort");
            return new Airline2(code, cursor.isNull(name) ? null : cursor.getString(name),
                    cursor.isNull(nameShort) ? null : cursor.getString(nameShort));
        } finally {
            cursor.close();
            statement.release();
        }
    }
}

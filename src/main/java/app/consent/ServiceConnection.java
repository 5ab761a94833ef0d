package app.consent;

import android.database.Cursor;

import java.io.IOException;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.flight.data.HandLuggage2;
import de.zalmebex.android.flight.database.AppDatabase_Impl;

/**
 * The HandLuggage DAO of the flight database (AppDatabase_Impl.getDirectFlightDao()).
 */
public final class ServiceConnection {
    public final AppDatabase_Impl database;
    public final Object insertAdapter;

    public ServiceConnection(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 5);
    }

    /** When the stored luggage rules were written, 0 when none are stored. */
    public long getTimeStamp() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT ifnull(max(created_at), 0) FROM HandLuggage", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public void reset() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = database.compileStatement("DELETE FROM HandLuggage");
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            try {
                statement.close();
            } catch (IOException ignored) {
            }
            database.endTransaction();
        }
    }

    public void insert(HandLuggage2 handLuggage) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((EntityInsertAdapter) insertAdapter).insert(handLuggage);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The luggage rules of one airline, or null when none are stored. */
    public HandLuggage2 findByAirlineCode(String airlineCode) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM HandLuggage WHERE airlineCode = ?", 1);
        query.bindString(1, airlineCode);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            if (!cursor.moveToFirst()) return null;
            HandLuggage2 handLuggage = new HandLuggage2(cursor.getString(0), string(cursor, 1), integer(cursor, 2),
                    cursor.isNull(3) ? null : cursor.getDouble(3), string(cursor, 4), string(cursor, 5), integer(cursor, 6),
                    integer(cursor, 7), integer(cursor, 8), integer(cursor, 9), integer(cursor, 10), string(cursor, 11), string(cursor, 12));
            handLuggage.clickTrackingId = cursor.isNull(13) ? null : cursor.getLong(13);
            handLuggage.percentageTrackingId = cursor.isNull(14) ? null : cursor.getLong(14);
            return handLuggage;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private static String string(Cursor cursor, int column) {
        return cursor.isNull(column) ? null : cursor.getString(column);
    }

    private static Integer integer(Cursor cursor, int column) {
        return cursor.isNull(column) ? null : cursor.getInt(column);
    }
}

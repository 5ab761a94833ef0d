package app.consent;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.search2.Offer;
import de.zalmebex.android.flight.database.AppDatabase_Impl;

/**
 * The Trainride DAO of the flight database: AppDatabase_Impl.getFlightOfferDao() sets its
 * members; OfferSaveTask inserts through insertAdapter inside a transaction on database.
 */
public final class TrainrideDao {
    public AppDatabase_Impl database;
    public Object insertAdapter;
    public Object changeAdapter;
    public Object statement;

    /** The flight's cheapest offer, or null when it has none (FlightEnricher after each batch). */
    public Offer getCheapestOfferByFlightId(long flightId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Offer WHERE flightId = ? ORDER BY totalPrice LIMIT 1", 1);
        query.bindLong(1, flightId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            if (!cursor.moveToFirst()) return null;
            int baggage = cursor.getColumnIndexOrThrow("baggageInfo");
            Offer offer = new Offer(cursor.getString(cursor.getColumnIndexOrThrow("bookingId")), flightId,
                    cursor.getString(cursor.getColumnIndexOrThrow("currencyCode")), cursor.getString(cursor.getColumnIndexOrThrow("deepLink")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("totalPrice")), cursor.getInt(cursor.getColumnIndexOrThrow("shopId")),
                    cursor.isNull(baggage) ? null : cursor.getInt(baggage));
            offer.bookingRef = cursor.getLong(cursor.getColumnIndexOrThrow("offerId"));
            offer.confirmed = cursor.getInt(cursor.getColumnIndexOrThrow("isFlexRebooking")) != 0;
            return offer;
        } finally {
            cursor.close();
            query.release();
        }
    }
}

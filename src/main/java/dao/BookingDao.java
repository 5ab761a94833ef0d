package dao;

import app.consent.EntityInsertAdapter;
import app.search2.Payment;

import de.zalmebex.android.flight.database.AppDatabase_Impl;

/**
 * The Payment DAO of the flight database (AppDatabase_Impl.getBookingDao()): OfferSaveTask
 * inserts each offer's payments.
 */
public final class BookingDao {
    public final AppDatabase_Impl database;
    public final EntityInsertAdapter insertAdapter;

    public BookingDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 7);
    }

    public void insert(Payment payment) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(payment);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

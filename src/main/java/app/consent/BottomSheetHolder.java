package app.consent;

import app.flight.data.FlightSegment;

import de.zalmebex.android.flight.database.AppDatabase_Impl;

/**
 * The FlightSegment DAO of the flight database: AppDatabase_Impl.getWatchlistDao() sets its
 * members; the insert adapter reads its converters.
 */
public final class BottomSheetHolder {
    public Object converters;
    public AppDatabase_Impl database;
    public Object insertAdapter;

    public void insertFlightSegment(FlightSegment flightSegment) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((EntityInsertAdapter2) insertAdapter).insert(flightSegment);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

package app.consent;

import de.zalmebex.android.flight.database.AppDatabase_Impl;

/**
 * The FlightExt DAO of the flight database: OfferSaveTask inserts a flight's cluster keys through
 * insertAdapter inside a transaction on database.
 */
public final class FlightExtDao {
    public final AppDatabase_Impl database;
    public final Object insertAdapter;

    public FlightExtDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 4);
    }
}

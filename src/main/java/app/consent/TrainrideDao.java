package app.consent;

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
}

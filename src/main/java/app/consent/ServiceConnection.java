package app.consent;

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
}

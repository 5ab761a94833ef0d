package app.migration;

import app.data.AppDatabaseProvider;

/**
 * The start-up data migrator that the DI builds once (InstanceProvider kind 1) with the database,
 * and hands to the main and start-up view models. StartupTaskCoroutine fills the airport table
 * through its database on the first start.
 */
public final class Migrator {
    public final AppDatabaseProvider databaseProvider;

    public Migrator(AppDatabaseProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }
}

package de.zalmebex.android.flight.activities;

import de.zalmebex.android.flight.io.Database;

import io.reactivex.schedulers.Schedulers;

/** The older screens' database is a process-wide singleton; each test closes it so the next test's application opens its own. */
final class SharedDatabase {

    private SharedDatabase() {
    }

    /**
     * Lets the running searches finish and then stops the background schedulers, so their jobs don't hold or reopen the
     * database after close.
     */
    static void close() throws Exception {
        SearchLayerState.awaitEnd();
        Schedulers.shutdown();
        Thread.sleep(500); // lets a query already running on them finish before the database closes
        Database.close();
        Schedulers.start();
    }
}

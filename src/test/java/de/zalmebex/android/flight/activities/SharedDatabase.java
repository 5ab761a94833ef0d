package de.zalmebex.android.flight.activities;

import de.zalmebex.android.flight.io.Database;

import android.database.sqlite.SQLiteDatabase;

import io.reactivex.schedulers.Schedulers;

import org.robolectric.RuntimeEnvironment;

/** The older screens' database is a process-wide singleton; each test closes it so the next test's application opens its own. */
final class SharedDatabase {

    private SharedDatabase() {
    }

    /**
     * Lets the running searches finish and then stops the background schedulers, so their jobs don't hold or reopen the
     * database after close.
     */
    static void close() throws InterruptedException, ReflectiveOperationException {
        SearchLayerState.awaitEnd();
        // Each screen that shows a running search subscribes to it again, and the first subscription to end marks it
        // finished; another one's result insert may still hold the write lock, and once the schedulers stop, its
        // query on them never returns. Taking the lock once waits for that insert to commit.
        SQLiteDatabase database = Database.get(RuntimeEnvironment.getApplication()).getWritableDatabase();
        database.beginTransaction();
        database.endTransaction();
        Schedulers.shutdown();
        Thread.sleep(500); // lets a query already running on them finish before the database closes
        Database.close();
        Schedulers.start();
    }
}

package de.zalmebex.android.flight.io;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

public class Transaction {

    private static final String TAG = Transaction.class.getName();

    private final SQLite sqlite;

    public Transaction(SQLite sqlite) {

        this.sqlite = sqlite;
    }

    /**
     * Runs all actions in one transaction. A null or empty array returns -1 without opening the
     * database. If every action is NOTHING, the commit is empty and -1 is returned.
     */
    public long perform(SQLiteAction... actions) {
        new StringBuilder("insert actions=").append(Arrays.toString(actions));

        if ((actions == null) || (actions.length == 0)) {
            return -1;
        }

        long id = -1;
        final SQLiteDatabase db = sqlite.getWritableDatabase();

        db.beginTransaction();

        try {
            for (final SQLiteAction action : actions) {
                if (action instanceof SQLiteAction.NOTHING) {
                    continue;
                }
                id = action.perform(sqlite);
            }
            // Reached only if no action threw. On an exception the commit is skipped and all work
            // is rolled back, and -1 is returned.
            // onError is not called.
            db.setTransactionSuccessful();

        } catch (final Exception e) {
            e.getLocalizedMessage();
            id = -1;

        } finally {
            db.endTransaction();
        }

        new StringBuilder("INSERT finish: ").append(id);

        return id;
    }
}

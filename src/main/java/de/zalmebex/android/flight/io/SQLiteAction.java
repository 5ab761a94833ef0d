/*
 * A unit of database work that returns a long result and gets an error callback with a context and
 * a transaction id; NOTHING does no work and returns 0.
 */
package de.zalmebex.android.flight.io;

import android.content.Context;

public interface SQLiteAction {

    long perform(SQLite db);

    void onError(Context context, long transactionId);

    public static final class NOTHING implements SQLiteAction {

        @Override
        public final long perform(SQLite db) {
            return 0L;
        }

        @Override
        public final void onError(Context context, long transactionId) {

        }
    }
}

/*
 * Base class with do-nothing defaults, where perform returns 0 and onError is empty, so subclasses
 * override only what they need.
 */
package de.zalmebex.android.flight.io;

import android.content.Context;

public abstract class SQLiteActionAdapter implements SQLiteAction {

    @Override
    public long perform(SQLite db) {
        return 0L;
    }

    @Override
    public void onError(Context context, long transactionId) {

    }
}

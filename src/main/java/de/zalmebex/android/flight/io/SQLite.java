/*
 * Hands out readable and writable SQLiteDatabase handles without tying callers to one concrete
 * helper class.
 */
package de.zalmebex.android.flight.io;

import android.database.sqlite.SQLiteDatabase;

public interface SQLite {

    SQLiteDatabase getReadableDatabase();

    SQLiteDatabase getWritableDatabase();
}

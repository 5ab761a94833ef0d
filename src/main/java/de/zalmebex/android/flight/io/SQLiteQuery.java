/*
 * Adds a method that returns a query string to the database handles of SQLite.
 */
package de.zalmebex.android.flight.io;

public interface SQLiteQuery extends SQLite {

    String query();
}

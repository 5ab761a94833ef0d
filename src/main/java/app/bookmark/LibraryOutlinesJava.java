/*
 * Role of app/bookmark/SearchSummaryFormatter.java that nothing creates: kind 1, Room's framework
 * cursor factory (androidx.sqlite FrameworkSQLiteDatabase internals: it builds the package-private
 * FrameworkSQLiteProgram, minified I0.h_2, and binds the SupportSQLiteQuery H0.c_2 to it). Moved here
 * unchanged with its imports; this file stays out of the build.
 */
package app.bookmark;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import kotlin.jvm.internal.Intrinsics;

abstract class LibraryOutlinesJava {

    /** SearchSummaryFormatter's kind 1; kind and owner are as there. */
    abstract static class SearchSummaryFormatter {
        public int kind;
        public Object owner;

        public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (kind) {
            case 1: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Intrinsics.checkNotNull((SQLiteQuery) obj4);
                // The query is wrapped and handed to the owner before the cursor over it is
                // created.
                I0.h_2 program = new I0.h_2((SQLiteQuery) obj4);
                ((H0.c_2) owner).g(program);
                // The driver, the table name and the query are passed through unchanged.
                return new SQLiteCursor((SQLiteCursorDriver) obj2, (String) obj3, (SQLiteQuery) obj4);
            }
        }
        throw new IllegalArgumentException();
        }
    }
}

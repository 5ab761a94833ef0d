/*
 * Wraps the previous default uncaught exception handler so that every crash first stores whether
 * it was an SQLiteException, then continues down the old chain.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import app.consent.ConsentRequestHandler;

/**
 * Records whether an uncaught exception came from SQLite before passing it on.
 */
public final class DatabaseCrashHandler implements Thread.UncaughtExceptionHandler {
	public final Context context;
	public final Thread.UncaughtExceptionHandler defaultHandler;

	public DatabaseCrashHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
		this.context = context;
		this.defaultHandler = defaultHandler;
	}

	@Override
	public final void uncaughtException(Thread t, Throwable e) {
		Context context = this.context;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
		// A fresh settings handler is built for each crash over the "flight_app_settings" store,
		// with FalseProvider.KIND_ONE as its third argument.
		ConsentRequestHandler settings = new ConsentRequestHandler(context, "flight_app_settings", FalseProvider.KIND_ONE);
		boolean isSqliteError = e instanceof SQLiteException;
		kotlin.reflect.KProperty property = DatabaseProperties.properties[0];
		// Writes true for SQLiteException or any subclass and false otherwise, so a later
		// non-SQLite crash overwrites an earlier true.
		settings.setValue(isSqliteError, property);
		Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
		// With no previous handler, handling stops here after the write.
		if (uncaughtExceptionHandler != null) {
			uncaughtExceptionHandler.uncaughtException(t, e);
		}
	}
}

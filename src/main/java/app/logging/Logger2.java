package app.logging;

import android.util.Log;

import java.util.Locale;

/**
 * The app's log calls, written to android.util.Log under one tag. Arguments, when given, are
 * formatted into the message.
 */
public final class Logger2 {
    public static final String TAG = "FlightApp";

    private Logger2() {
    }

    public static void log(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    private static String format(String message, Object[] args) {
        return args.length == 0 ? message : String.format(Locale.US, message, args);
    }
}

// Stand-in for the Snowplow tracker's internals (the app builds its tracker from them by hand; the served 1.7.1 tracker has another API): only the members the app calls.
package request;

import com.snowplowanalytics.snowplow.tracker.LoggerDelegate;

/**
 * The tracker's logger: formats each line (String.format with the arguments) and hands it to the
 * delegate the app sets; without a delegate the line is dropped. warn and log are error lines,
 * logFormatted a debug line.
 */
public final class TrackerLogger {
    public static LoggerDelegate delegate;
    public static final TrackerLogger logger = new TrackerLogger();

    public static void error(String tag, String format, Object... args) {
        LoggerDelegate current = delegate;
        if (current != null) {
            current.error(tag, String.format(format, args));
        }
    }

    public static void warn(String tag, String format, Object... args) {
        error(tag, format, args);
    }

    public static void log(String tag, String format, Object... args) {
        error(tag, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        LoggerDelegate current = delegate;
        if (current != null) {
            current.debug(tag, String.format(format, args));
        }
    }

    public static void logFormatted(String tag, String format, Object... args) {
        debug(tag, format, args);
    }

    public static void verbose(String tag, String format, Object... args) {
        LoggerDelegate current = delegate;
        if (current != null) {
            current.verbose(tag, String.format(format, args));
        }
    }
}

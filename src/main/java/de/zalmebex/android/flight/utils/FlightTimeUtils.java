/*
 * Builds Joda-Time formatters from date patterns in string resources and classifies dates as past,
 * present or future. The static initializer reads the patterns through FlightApplication.get()
 * when the class loads, so the application instance must exist before the class is first touched.
 * The shared formatters are built once. The overloads that take a Context build a fresh formatter
 * on each call instead. Two dates count as PRESENT when both print to the same text under the
 * fmt_formatted_date pattern; otherwise their millisecond instants decide.
 */
package de.zalmebex.android.flight.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class FlightTimeUtils {
    /**
     * These are built once, at class load, from the application's resources, so a later change to
     * those resources is seen only by the Context-based methods.
     */
    public static final DateTimeFormatter DAY_FORMATTER;
    public static final DateTimeFormatter MONTH_FORMATTER;
    public static final DateTimeFormatter MONTH_LONG_FORMATTER;
    public static final DateTimeFormatter YEAR_FORMATTER;
    public static final DateTimeFormatter YMD_FORMATTER;
    public static final DateTimeFormatter YM_FORMATTER;

    private FlightTimeUtils() {

    }

    /**
     * Parses the pattern anew from the given context on every call. Nothing is cached.
     */
    public static DateTimeFormatter dayFormatter(@NonNull final Context context) {
        return DateTimeFormat.forPattern(context.getString(R.string.fmt_date_day));
    }

    public static DateTimeFormatter monthFormatter(@NonNull final Context context) {
        return DateTimeFormat.forPattern(context.getString(R.string.fmt_date_month));
    }

    public static DateTimeFormatter yearFormatter(@NonNull final Context context) {
        return DateTimeFormat.forPattern(context.getString(R.string.fmt_date_year));
    }

    public static DateTimeFormatter yearMonthDayFormatter(@NonNull final Context context) {
        return DateTimeFormat.forPattern(context.getString(R.string.fmt_formatted_date));
    }

    public static DateTimeFormatter yearMonthFormatter(@NonNull final Context context) {
        return DateTimeFormat.forPattern(context.getString(R.string.fmt_date_year_month));
    }

    static {
        final FlightApplication app = FlightApplication.get();
        System.out.println("FlightTimeUtils app=" + app);
        DAY_FORMATTER = DateTimeFormat.forPattern(app.getString(R.string.fmt_date_day));
        MONTH_FORMATTER = DateTimeFormat.forPattern(app.getString(R.string.fmt_date_month));
        MONTH_LONG_FORMATTER = DateTimeFormat.forPattern(app.getString(R.string.fmt_date_month_long));
        YEAR_FORMATTER = DateTimeFormat.forPattern(app.getString(R.string.fmt_date_year));
        YMD_FORMATTER = DateTimeFormat.forPattern(app.getString(R.string.fmt_formatted_date));
        YM_FORMATTER = DateTimeFormat.forPattern(app.getString(R.string.fmt_date_year_month));
    }

    public static DATETYPE computeDateType(DateTime someDate, DateTime base) {
        // Same-day means equal printed text. For example, if the pattern shows year, month and
        // day, then 08:00 and 23:00 of one day both give PRESENT. The zone of each DateTime
        // affects the printed day.
        if (YMD_FORMATTER.print(someDate).equals(YMD_FORMATTER.print(base))) {
            return DATETYPE.PRESENT;
        } else {
            // Equal instants would already print the same text, so only a strict comparison is
            // needed here.
            return someDate.getMillis() < base.getMillis() ? DATETYPE.PAST : DATETYPE.FUTURE;
        }
    }

    public static DATETYPE computeDateType(DateTime someDate) {
        // The base is the current instant in the default time zone.
        return computeDateType(someDate, new DateTime());
    }

    public static DATETYPE computeDateType(long someDate) {
        // The epoch milliseconds are read in the default time zone.
        return computeDateType(new DateTime(someDate));
    }

    /**
     * Uses the same rule as the static version, but the formatter comes from the given context's
     * resources.
     */
    private static DATETYPE computeDateType(@NonNull Context context, DateTime someDate, DateTime base) {
        DateTimeFormatter formatter = yearMonthDayFormatter(context);
        if (formatter.print(someDate).equals(formatter.print(base))) {
            return DATETYPE.PRESENT;
        } else {
            return someDate.getMillis() < base.getMillis() ? DATETYPE.PAST : DATETYPE.FUTURE;
        }
    }

    public static DATETYPE computeDateType(@NonNull Context context, DateTime someDate) {
        return computeDateType(context, someDate, new DateTime());
    }

    public static DATETYPE computeDateType(@NonNull Context context, long someDate) {
        return computeDateType(context, new DateTime(someDate));
    }

    public static DateTime getFirstDayOfMonth(int month, int year) {
        // Joda months run from 1 to 12 and the result is midnight in the default zone. An
        // out-of-range month makes Joda throw.
        return new DateTime(year, month, 1, 0, 0);
    }

    public enum DATETYPE {
        PAST,
        PRESENT,
        FUTURE;

        private DATETYPE() {
        }
    }
}

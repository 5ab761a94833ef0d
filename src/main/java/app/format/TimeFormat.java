/*
 * Parses "yyyy-MM-dd'T'HH:mm" timestamps and converts times of day between milliseconds, half-hour
 * slot numbers and display strings. The type field chooses between 12-hour and 24-hour output in
 * formatSlot and decides whether normalizeTime rewrites its input. formatMillis goes through
 * millisToSlot, so output is always a slot label. Subclasses override formatMillis and
 * normalizeTime to show exact minutes instead.
 */
package app.format;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.network.Utils2;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeFormat {
    // 0 selects the 12-hour (am/pm) style, any other value the 24-hour style
    public final int type;
    public final Locale locale;

    public TimeFormat(int type, Locale locale) {
        this.type = type;
        this.locale = locale;
    }

    /**
     * Always parses with Locale.US, whatever the instance locale. A ParseException escapes
     * unchecked through sneakyThrow, and a null result becomes a RuntimeException.
     */
    public static Date parseDateTime(String value) {
        try {
            Intrinsics.checkNotNullParameter(value, "value");
            Date parsed = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).parse(value);
            if (parsed != null) {
                return parsed;
            }
            throw new RuntimeException("FlightsSaver: '" + value + "' cannot be parsed into Date");
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Uses the instance locale. A null input returns null, but bad text still throws the
     * ParseException unchecked.
     */
    public final Date parseDateOrNull(String s) {
        try {
            return s == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", this.locale).parse(s);
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    public String formatMillis(long ms) {
        // Any time past the hour rounds up to the next slot, so 33,000,000 ms (9:10) becomes slot
        // 19 and is shown as the 9:30 label.
        return formatSlot(millisToSlot(ms));
    }

    // Half-hour slots 0..48, where 48 stands for 23:59; any remainder past the full hour adds one slot
    public static int millisToSlot(long ms) {
        if (ms == 86340000) {
            return 48;
        }
        return (int) (ms / 3600000) * 2 + (ms % 3600000 != 0 ? 1 : 0);
    }

    /**
     * This is the inverse of millisToSlot for slot values. For example, slot 19 gives 9 ×
     * 3,600,000 + 1,800,000 = 34,200,000 ms, and slot 48 maps back to 23:59.
     */
    public static long slotToMillis(int slot) {
        if (slot == 0) {
            return 0L;
        }
        if (slot == 48) {
            return 86340000L;
        }
        long millis = slot / 2 * 3600000L;
        return slot % 2 != 0 ? millis + 1800000L : millis;
    }

    public String normalizeTime(String value) {
        Intrinsics.checkNotNullParameter(value, "time");
        // Only the 12-hour type rewrites the value. Minutes are rounded down to the half hour, so
        // "22:40" gives 44 + 1 = 45, then "10:30 pm".
        if (type != 0) {
            return value;
        }
        if (!StringsKt.contains(value, ":", false)) {
            return value;
        }
        List values = StringsKt.split(value, new String[]{":"}, false, 0);
        int inc = Integer.parseInt(StringsKt.removePrefix((String) values.get(0), "0")) * 2;
        int minutes = Integer.parseInt((String) values.get(1));
        int slot = minutes >= 30 ? 1 : 0;
        return formatSlot(inc + slot);
    }

    public final String formatSlot(int slot) {
        if (type != 0) {
            String val;
            if (slot == 0) {
                val = "00:00";
            } else if (slot == 48) {
                val = "23:59";
            } else {
                int hour = slot / 2;
                val = (hour < 10 ? Utils2.concatIntString(hour, "0") : String.valueOf(hour)) + ':' + (slot % 2 == 0 ? "00" : "30");
            }
            return val;
        }
        String val;
        // Slots 0, 1, 24 and 25 are listed separately because hour 0 and hour 12 both read as 12.
        // Slot 48 reads as 11:59 pm.
        switch (slot) {
            case 0:
                val = "12:00 am";
                break;
            case 1:
                val = "12:30 am";
                break;
            case 24:
                val = "12:00 pm";
                break;
            case 25:
                val = "12:30 pm";
                break;
            case 48:
                val = "11:59 pm";
                break;
            default:
                // Slots 2 to 23 are am, since 24 and 25 are caught above, and slots 26 and up are
                // pm with 12 subtracted. For example, slot 22 gives "11:00 am".
                String suffix = (2 <= slot && slot < 26) ? "am" : "pm";
                int hour = slot <= 24 ? slot / 2 : (slot / 2) - 12;
                val = ((hour >= 10 ? String.valueOf(hour) : Utils2.concatIntString(hour, "0")) + ':' + (slot % 2 == 0 ? "00" : "30")) + ' ' + suffix;
                break;
        }
        return val;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original exception is thrown unchanged. The
        // declared return value is never produced; it only lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }
}

/*
 * Formats times of day in 12-hour style with exact minutes and an am/pm suffix, unlike the
 * half-hour slots of the parent TimeFormat. Both normalizeTime and formatMillis break their input
 * into hour and minute and pass them to formatAmPm, which maps the hour into the 12-hour range and
 * hands off to formatHourMinute for the digits.
 */
package app.format;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.network.Utils2;

import java.util.List;
import java.util.Locale;

public final class AmPmTimeFormat extends TimeFormat {

    public AmPmTimeFormat(int type, Locale locale) {
        super(type, locale);
    }

    @Override
    public final String normalizeTime(String value) {
        Intrinsics.checkNotNullParameter(value, "time");
        if (!StringsKt.contains(value, ":", false)) {
            return value;
        }
        List hourAndMinutes = StringsKt.split(value, new String[]{":"}, false, 0);
        int hour = Integer.parseInt(StringsKt.removePrefix((String) hourAndMinutes.get(0), "0"));
        int minutes = Integer.parseInt((String) hourAndMinutes.get(1));
        return formatAmPm(hour, minutes);
    }

    @Override
    public final String formatMillis(long ms) {
        // Seconds are truncated, so 41,400,000 ms gives hour 11 and minute 30, then "11:30 am".
        int hour = (int) (ms / 3600000);
        int minute = (int) ((ms % 3600000) / 60000);
        return formatAmPm(hour, minute);
    }

    public static String formatAmPm(int hour, int minute) {
        // Hour 0 and hour 12 both print as 12, and only hours above 12 are shifted down by 12.
        if (hour == 0) {
            return formatHourMinute(12, minute) + " am";
        }
        if (1 <= hour && hour < 12) {
            return formatHourMinute(hour, minute) + " am";
        }
        if (hour == 12) {
            return formatHourMinute(12, minute) + " pm";
        }
        return formatHourMinute(hour - 12, minute) + " pm";
    }

    public static String formatHourMinute(int hour, int minute) {
        String str = hour < 10 ? Utils2.concatIntString(hour, "0") : String.valueOf(hour);
        return str + ":" + (minute < 10 ? Utils2.concatIntString(minute, "0") : String.valueOf(minute));
    }
}

/*
 * Renders a millisecond offset into the day as hours and minutes, keeping exact minutes instead of
 * the parent's half-hour slots and ignoring type. Seconds are truncated, so 45,900,000 ms gives
 * 12:45.
 */
package app.format;

import app.network.Utils2;

import java.util.Locale;

public final class TwentyFourHourTimeFormat extends TimeFormat {

    public TwentyFourHourTimeFormat(int type, Locale locale) {
        super(type, locale);
    }

    @Override
    public final String formatMillis(long ms) {
        int hour = (int) (ms / 3600000);
        int minute = (int) ((ms % 3600000) / 60000);
        String hourStr = hour < 10 ? Utils2.concatIntString(hour, "0") : String.valueOf(hour);
        return hourStr + ':' + (minute < 10 ? Utils2.concatIntString(minute, "0") : String.valueOf(minute));
    }
}

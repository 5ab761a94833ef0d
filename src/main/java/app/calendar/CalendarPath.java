/*
 * Tag constants for the paths /Calendar and /Pricefinder; the constructor passes the path to Tag
 * unchanged.
 */
package app.calendar;

import app.events.Tag;

public final class CalendarPath extends Tag {
    public static final CalendarPath CALENDAR_PATH = new CalendarPath("/Calendar");
    public static final CalendarPath PRICEFINDER_PATH = new CalendarPath("/Pricefinder");

    public CalendarPath(String str) {
        super(str);
    }
}

package de.zalmebex.android.flight.models;

import de.zalmebex.android.flight.utils.FlightTimeUtils;

import org.joda.time.DateTime;

/**
 * A cell of the calendar and price finder lists: a month's title, a blank before or after the
 * month's days, or a day with its price.
 */
public abstract class CalendarItem {

    /**
     * The day of the cell; null for titles and blanks.
     */
    public DateTime time;
    /**
     * Whether the day is past, today or to come; null for titles and blanks.
     */
    public FlightTimeUtils.DATETYPE type;

    public static class Title extends CalendarItem {
        public final String name;

        public Title(String name) {
            this.name = name;
        }
    }

    public static class Empty extends CalendarItem {
    }

    public static class Grid extends CalendarItem {
        public boolean selected;
        /**
         * The cheapest price found for the day; 0 when there is none.
         */
        public float price;

        public Grid(DateTime time, boolean selected, FlightTimeUtils.DATETYPE type) {
            this.time = time;
            this.selected = selected;
            this.type = type;
        }
    }
}

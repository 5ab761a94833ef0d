/*
 * A calendar entry with no date that is never selected.
 */
package app.calendar;

public final class EmptyCalendarItem extends CalendarItem {
    public EmptyCalendarItem() {
        super(null, false);
    }
}

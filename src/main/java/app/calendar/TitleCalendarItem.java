/*
 * A titled calendar entry with no date, not selected, and a checked flag starting false.
 */
package app.calendar;

public final class TitleCalendarItem extends CalendarItem {
    public final String title;
    public boolean isChecked;

    public TitleCalendarItem(String str) {
        super(null, false);
        this.title = str;
        this.isChecked = false;
    }
}

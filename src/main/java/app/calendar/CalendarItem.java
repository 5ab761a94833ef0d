/*
 * Base for calendar list entries, holding a date and a selected flag; entries without a date pass
 * null.
 */
package app.calendar;

import org.joda.time.LocalDateTime;

public abstract class CalendarItem {
    public final LocalDateTime date;
    public final boolean isSelected;

    public CalendarItem(LocalDateTime localDateTime, boolean z) {
        this.date = localDateTime;
        this.isSelected = z;
    }

    public LocalDateTime getDate() {
        return this.date;
    }
}

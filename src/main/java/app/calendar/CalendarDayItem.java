/*
 * A calendar day cell with date, kind, enabled and highlight flags, a NONE highlight state and a
 * zero price range.
 */
package app.calendar;

import org.joda.time.LocalDateTime;

public final class CalendarDayItem extends CalendarItem {
    public final LocalDateTime dateTime;
    public final boolean isEnabled;
    public final boolean isHighlighted;
    public final DayState kind;
    public DayHighlight state;
    public float minPrice;
    public float maxPrice;

    public CalendarDayItem(LocalDateTime localDateTime, DayState dayState, boolean z, boolean z2, int i) {
        super(localDateTime, z);
        // If i has the 8 bit set, z2 is dropped and the day is not highlighted; i = 8 with z2 true
        // still gives false.
        z2 = (i & 8) != 0 ? false : z2;
        this.dateTime = localDateTime;
        this.kind = dayState;
        this.isEnabled = z;
        this.isHighlighted = z2;
        this.state = DayHighlight.NONE;
        this.minPrice = 0.0f;
        this.maxPrice = 0.0f;
    }

    @Override
    public final LocalDateTime getDate() {
        return this.dateTime;
    }
}

/*
 * Time-filter ranges: the absolute interval, a selected interval and a validated one, compared and
 * hashed by all three.
 */
package app.flight.results;

import constraints.Interval;

import kotlin.jvm.internal.Intrinsics;

public final class TimesViewItems {
    public final Interval absolute;
    /**
     * selected and validated may be null, and hashCode counts a null as 0.
     */
    public final Interval selected;
    public final Interval validated;

    public TimesViewItems(Interval interval, Interval interval2, Interval interval3) {
        this.absolute = interval;
        this.selected = interval2;
        this.validated = interval3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimesViewItems)) {
            return false;
        }
        TimesViewItems timesViewItems = (TimesViewItems) obj;
        return Intrinsics.areEqual(this.absolute, timesViewItems.absolute) && Intrinsics.areEqual(this.selected, timesViewItems.selected) && Intrinsics.areEqual(this.validated, timesViewItems.validated);
    }

    public final int hashCode() {
        // absolute is dereferenced here, so it must be non-null. With both other intervals null,
        // the result is absolute.hashCode() * 961.
        int hashCode = this.absolute.hashCode() * 31;
        Interval interval = this.selected;
        int hashCode2 = (hashCode + (interval == null ? 0 : interval.hashCode())) * 31;
        Interval interval2 = this.validated;
        return hashCode2 + (interval2 != null ? interval2.hashCode() : 0);
    }

    public final String toString() {
        // Log text starts with the prefix Times, so search logs for that rather than for the class
        // name.
        StringBuilder sb = new StringBuilder("Times(absolute=");
        sb.append(this.absolute);
        sb.append(", selected=");
        sb.append(this.selected);
        sb.append(", validated=");
        sb.append(this.validated);
        sb.append(')');
        return sb.toString();
    }
}

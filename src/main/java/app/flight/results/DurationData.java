/*
 * Holds a duration filter's state: an absolute interval, an optional selected value and an
 * optional validated interval.
 */
package app.flight.results;

import constraints.Interval;

public final class DurationData {
    public final Interval absolute;
    public final Long selected;
    public final Interval validated;

    public DurationData(Interval absolute, Long selected, Interval validated) {
        this.absolute = absolute;
        this.selected = selected;
        this.validated = validated;
    }

    /**
     * Equality compares all three fields, and two nulls count as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DurationData)) {
            return false;
        }
        DurationData durationData = (DurationData) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.absolute, durationData.absolute) && kotlin.jvm.internal.Intrinsics.areEqual(this.selected, durationData.selected) && kotlin.jvm.internal.Intrinsics.areEqual(this.validated, durationData.validated);
    }

    /**
     * absolute is dereferenced here, so it must be non-null; selected and validated hash as 0 when
     * null.
     */
    public int hashCode() {
        int iHashCode = this.absolute.hashCode() * 31;
        Long selected = this.selected;
        int iHashCode2 = (iHashCode + (selected == null ? 0 : selected.hashCode())) * 31;
        Interval interval = this.validated;
        return iHashCode2 + (interval != null ? interval.hashCode() : 0);
    }

    /**
     * The text label is Duration rather than the class name.
     */
    public String toString() {
        return "Duration(absolute=" + this.absolute + ", selected=" + this.selected + ", validated=" + this.validated + ")";
    }
}

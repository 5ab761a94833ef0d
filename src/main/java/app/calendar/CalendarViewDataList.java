/*
 * View data pairing calendar items with a one-way flag; equality and hash use both, so a rebuild
 * with equal items and the same flag compares equal.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CalendarViewDataList {
    public final ArrayList calendarItems;
    public final boolean isOneway;

    public CalendarViewDataList(ArrayList arrayList, boolean z) {
        // The list must not be null and is kept as given, not copied, so later changes to it show
        // here.
        Intrinsics.checkNotNullParameter(arrayList, "calendarItems");
        this.isOneway = z;
        this.calendarItems = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarViewDataList)) {
            return false;
        }
        CalendarViewDataList calendarViewDataList = (CalendarViewDataList) obj;
        if (this.isOneway != calendarViewDataList.isOneway) {
            return false;
        }
        return Intrinsics.areEqual(this.calendarItems, calendarViewDataList.calendarItems);
    }

    @Override
    public final int hashCode() {
        // Example: an empty list with isOneway true gives 1 + 1231 * 31 = 38162.
        return this.calendarItems.hashCode() + (Boolean.hashCode(this.isOneway) * 31);
    }

    @Override
    public final String toString() {
        return "CalendarViewDataList(isOneway=" + this.isOneway + ", calendarItems=" + this.calendarItems + ")";
    }
}

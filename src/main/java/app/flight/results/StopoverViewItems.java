/*
 * Groups the flag pairs for the direct, one-stop and all options of the stops filter, compared and
 * hashed by all three.
 */
package app.flight.results;

import kotlin.jvm.internal.Intrinsics;

public final class StopoverViewItems {
    public final StopoverViewItem all;
    public final StopoverViewItem direct;
    public final StopoverViewItem max1;

    /**
     * Arguments come in direct, one-stop, all order, not in the order the fields are declared.
     */
    public StopoverViewItems(StopoverViewItem stopoverViewItem, StopoverViewItem stopoverViewItem2, StopoverViewItem stopoverViewItem3) {
        this.direct = stopoverViewItem;
        this.max1 = stopoverViewItem2;
        this.all = stopoverViewItem3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StopoverViewItems)) {
            return false;
        }
        StopoverViewItems StoppsViewItems = (StopoverViewItems) obj;
        return Intrinsics.areEqual(this.direct, StoppsViewItems.direct) && Intrinsics.areEqual(this.max1, StoppsViewItems.max1) && Intrinsics.areEqual(this.all, StoppsViewItems.all);
    }

    public final int hashCode() {
        // Dereferences all three items, so hashing needs every one non-null, while equals accepts
        // nulls through areEqual.
        return this.all.hashCode() + ((this.max1.hashCode() + (this.direct.hashCode() * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StoppsViewItems(direct=");
        sb.append(this.direct);
        sb.append(", max1=");
        sb.append(this.max1);
        sb.append(", all=");
        sb.append(this.all);
        sb.append(')');
        return sb.toString();
    }
}

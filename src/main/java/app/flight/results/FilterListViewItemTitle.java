/*
 * Section heading row with a title and an optional icon resource, built with every base flag false
 * and with an empty sub-label, url and item code.
 */
package app.flight.results;

import kotlin.jvm.internal.Intrinsics;

public final class FilterListViewItemTitle extends FilterListViewItem {
    public final Integer icon;
    public final String title;

    public FilterListViewItemTitle(Integer icon, String title) {
        // Calls the full base constructor, so no mask applies. The base also stores the icon, and
        // a null title fails there as label.
        super(title, "", "", false, "", false, false, icon);
        this.title = title;
        this.icon = icon;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterListViewItemTitle)) {
            return false;
        }
        FilterListViewItemTitle filterListViewItemTitle = (FilterListViewItemTitle) obj;
        return Intrinsics.areEqual(this.title, filterListViewItemTitle.title) && Intrinsics.areEqual(this.icon, filterListViewItemTitle.icon);
    }

    public final int hashCode() {
        int hashCode = this.title.hashCode() * 31;
        Integer num = this.icon;
        // A null icon adds 0, so a heading with only a title hashes to title.hashCode() * 31.
        return hashCode + (num == null ? 0 : num.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FilterListViewItemTitle(title=");
        sb.append(this.title);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(')');
        return sb.toString();
    }
}

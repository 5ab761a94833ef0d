/*
 * Base for filter list rows: it stores the label, sub-label, url, item code and optional icon
 * resource that a row shows. It also holds three mutable flags for selection, enabling and
 * expansion, which no subclass's equals or hashCode reads.
 */
package app.flight.results;

import kotlin.jvm.internal.Intrinsics;

public abstract class FilterListViewItem {
    public final String itemCode;
    public final Integer icon;
    public final String label;
    public final String subLabel;
    public final String url;
    public boolean enabled;
    public boolean expanded;
    public boolean selected;

    public FilterListViewItem(String label, String subLabel, String url, boolean z, String itemCode, boolean z2, boolean z3, Integer num) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(subLabel, "subLabel");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(itemCode, "itemCode");
        this.label = label;
        this.subLabel = subLabel;
        this.url = url;
        this.selected = z;
        this.itemCode = itemCode;
        this.enabled = z2;
        this.expanded = z3;
        this.icon = num;
    }

    /**
     * Bits of i pick defaults. Bit 16 replaces str4 with "", and bit 32 forces enabled to true.
     * expanded is true only when bit 64 is set, whatever else is passed, and icon is always null.
     * Example: 224 keeps str4 and sets enabled and expanded; 128 keeps str4 and leaves both false.
     */
    public FilterListViewItem(String str, String str2, String str3, boolean z, String str4, boolean z2, int i) {
        this(str, str2, str3, z, (i & 16) != 0 ? "" : str4, (i & 32) != 0 ? true : z2, (i & 64) != 0, null);
    }
}

/*
 * Placeholder row. EMPTY is one shared instance with empty texts, and mask 128 leaves it with
 * enabled and expanded false.
 */
package app.flight.results;

public final class FilterListViewItemEmpty extends FilterListViewItem {
    public static final FilterListViewItemEmpty EMPTY = new FilterListViewItemEmpty("", "", "", false, "", false, 128);

    public FilterListViewItemEmpty(String str, String str2, String str3, boolean z, String str4, boolean z2, int i) {
        super(str, str2, str3, z, str4, z2, i);
    }
}

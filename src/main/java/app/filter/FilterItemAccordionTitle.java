/*
 * Heads an accordion group, holding child items, an expanded flag and a selection kind. Its
 * FilterItem part has fixed id, title, block and order values.
 */
package app.filter;

import androidx.annotation.NonNull;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class FilterItemAccordionTitle extends FilterItem {
    @NonNull
    public final List<FilterItemAccordionItem> items;
    public boolean expanded;
    @NonNull
    public OptionKind selection;

    @Override
    public @NonNull FilterItem copy() {
        // The list is raw because each copy() is declared to return FilterItem, although for these
        // children it returns FilterItemAccordionItem.
        ArrayList itemCopies = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.items, 10));

        for (FilterItemAccordionItem itemsItem : this.items) {
            itemCopies.add(itemsItem.copy());
        }
        // The inherited selected flag is not passed on. The constructor sets it from expanded, so
        // in a copy selected always equals expanded.
        return new FilterItemAccordionTitle(this.filterId, this.caption, this.subtitle, new ArrayList<FilterItemAccordionItem>(itemCopies), expanded, this.selection);
    }

    public FilterItemAccordionTitle(int filterId, @NonNull String caption, @NonNull String subtitle, @NonNull List<FilterItemAccordionItem> items, boolean expanded, @NonNull OptionKind selection) {
        // id, block and order are fixed at 0, title is the empty string, and selected starts equal
        // to expanded.
        super(0, filterId, caption, expanded, "", subtitle, 0, 0);
        this.items = items;
        this.expanded = expanded;
        this.selection = selection;
    }

    @NonNull
    @Override
    public String toString() {
        return "FilterItemAccordionTitle[filterId=" + this.filterId + ", caption=" + this.caption + ", subtitle=" + this.subtitle + ", items=" + this.items + ", expanded=" + this.expanded + ", selection=" + this.selection + "]";
    }
}

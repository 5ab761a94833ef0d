/*
 * A FilterItem subtype that adds no state; it differs only in runtime type, which its copy() and
 * toString() preserve.
 */
package app.filter;

import androidx.annotation.NonNull;

public final class FilterItemAccordionItem extends FilterItem {

    @Override
    public FilterItem copy() {
        return new FilterItemAccordionItem(this.id, this.filterId, this.caption, this.selected, this.title, this.subtitle, this.block, this.order);
    }

    public FilterItemAccordionItem(int id, int filterId, @NonNull String caption, boolean selected, @NonNull String title, @NonNull String subtitle, int block, int order) {
        super(id, filterId, caption, selected, title, subtitle, block, order);
    }

    @NonNull
    @Override
    public String toString() {
        return "FilterItemAccordionItem(id=" + this.id + ", filterId=" + this.filterId + ", caption=" + this.caption + ", selected=" + this.selected + ", title=" + this.title + ", subtitle=" + this.subtitle + ", block=" + this.block + ", order=" + this.order + ')';
    }
}

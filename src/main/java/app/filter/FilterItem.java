/*
 * Describes one entry of a filter. Only selected and subtitle can change after construction, and
 * copy() builds a field-for-field duplicate that subclasses override to keep their own type.
 */
package app.filter;

import androidx.annotation.NonNull;

public class FilterItem {
    public final int id;
    public final int filterId;
    @NonNull
    public final String caption;
    /**
     * Mutable, so callers copy an item before toggling it when the original must stay as it was.
     */
    public boolean selected;
    @NonNull
    public final String title;
    @NonNull
    public String subtitle;
    public final int block;
    public final int order;

    /**
     * Shallow field copy that shares the immutable Strings. Subclasses override it so a copied
     * list keeps their runtime types.
     */
    public FilterItem copy() {
        return new FilterItem(this.id, this.filterId, this.caption, this.selected, this.title, this.subtitle, this.block, this.order);
    }

    public FilterItem(int id, int filterId, @NonNull String caption, boolean selected, @NonNull String title, @NonNull String subtitle, int block, int order) {
        this.id = id;
        this.filterId = filterId;
        this.caption = caption;
        this.selected = selected;
        this.title = title;
        this.subtitle = subtitle;
        this.block = block;
        this.order = order;
    }

    @Override
    public String toString() {
        return "FilterItem(id=" + this.id + ", filterId=" + this.filterId + ", caption=" + this.caption + ", selected=" + this.selected + ", title=" + this.title + ", subtitle=" + this.subtitle + ", block=" + this.block + ", order=" + this.order + ')';
    }
}

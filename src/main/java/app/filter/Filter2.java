/*
 * Holds one filter's id, name, title, type and mutable item list. copy() duplicates every item, so
 * a caller can toggle selection on the copy without changing the original's items.
 */
package app.filter;

import androidx.annotation.NonNull;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class Filter2 {
    public final int id;
    public final String name;
    public final String title;
    public final ArrayList<FilterItem> items;
    public final FilterType type;

    @NonNull
    public Filter2 copy() {
        // Each item is copied through its own copy(), so subclass items keep their runtime type.
        // The finished list is then wrapped in another ArrayList.
        ArrayList<FilterItem> itemCopies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (FilterItem item : items) {
            itemCopies.add(item.copy());
        }
        return new Filter2(this.id, this.name, this.title, new ArrayList<>(itemCopies), this.type);
    }

    public Filter2(int id, @NonNull String name, String title, ArrayList<FilterItem> items, FilterType type) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.items = items;
        this.type = type;
    }


    @Override
    public String toString() {
        return "Filter[id=" + id + ", type=" + type + ", name=" + name + ", title=" + title + ", items=" + items + "]";
    }
}

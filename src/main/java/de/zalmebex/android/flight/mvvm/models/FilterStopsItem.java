/*
 * Holds one filter entry as an id fixed at construction, exposed through Indexable.getId, and a
 * selection flag that stays mutable; Lombok builds toString from both fields.
 */
package de.zalmebex.android.flight.mvvm.models;

import de.zalmebex.android.flight.mvvm.views.Indexable;

import lombok.ToString;

@ToString
public class FilterStopsItem implements Indexable {

    private final int id;
    private boolean isSelected;

    public FilterStopsItem(final int id, final boolean isSelected) {
        this.id = id;
        this.isSelected = isSelected;
    }

    @Override public int getId() {
        return this.id;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(final boolean selected) {
        this.isSelected = selected;
    }
}

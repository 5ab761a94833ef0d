/*
 * Wraps a FilterItem so it can be passed wherever a ValueProvider is expected; get() returns the
 * wrapped item itself.
 */
package app.filter;

import androidx.annotation.NonNull;

import app.locale.ValueProvider;

public final class FilterItemHolder implements ValueProvider {

    public final FilterItem filterItem;

    @Override
    public final Object get() {
        return this.filterItem;
    }


    public FilterItemHolder(@NonNull FilterItem filterItem) {
        this.filterItem = filterItem;
    }

}

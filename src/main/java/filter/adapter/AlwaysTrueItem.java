/*
 * Provider whose get always yields Boolean.TRUE; the checkbox click listener rewraps non-filter
 * entries with it.
 */
package filter.adapter;

import app.locale.ValueProvider;

public final class AlwaysTrueItem implements ValueProvider {
    @Override
    public final Object get() {
        return Boolean.TRUE;
    }
}

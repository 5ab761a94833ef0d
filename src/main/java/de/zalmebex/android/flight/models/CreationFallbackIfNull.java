/*
 * Returns a given object, or produces a replacement through a stored callback when it is null.
 */
package de.zalmebex.android.flight.models;

public class CreationFallbackIfNull<TYPE> {
    public interface OnFallback<TYPE> {
        TYPE doOnFallback();
    }

    private OnFallback<TYPE> action;

    public CreationFallbackIfNull(final OnFallback<TYPE> action) {
        this.action = action;
    }

    /**
     * The callback runs again on every null input, and its result is returned unchecked, even if
     * it is null.
     */
    public TYPE getObject(final TYPE object) {
        return object == null
                ? this.action.doOnFallback()
                : object;
    }
}

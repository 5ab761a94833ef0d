package de.zalmebex.android.flight.utils.actions;

/**
 * An Action to be performed on an item.
 *
 * @param <T> the type of item this action performs on
 */
public interface Action<T> {

    /**
     * Performs the actual action on the passed item.
     *
     * @param item the item the action is performed on
     */
    void perform(T item);
}

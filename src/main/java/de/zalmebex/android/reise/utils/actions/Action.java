/*
 * Generic callback that performs one operation on a single given value.
 */
package de.zalmebex.android.reise.utils.actions;

public interface Action<T> {

    void perform(T t);

}

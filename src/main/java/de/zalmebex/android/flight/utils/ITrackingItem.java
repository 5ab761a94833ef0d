/*
 * Four read-only accessors: category, action, label and an integer value.
 */
package de.zalmebex.android.flight.utils;

public interface ITrackingItem {
    String getCategory();

    String getAction();

    String getLabel();

    int getValue();
}

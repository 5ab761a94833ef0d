package de.zalmebex.android.flight;

/**
 * The ids of the data binding's observable fields; the old filter screen's bindings have none of
 * their own, only the catch-all.
 */
public class BR {
    public static final int _all = 0;
}

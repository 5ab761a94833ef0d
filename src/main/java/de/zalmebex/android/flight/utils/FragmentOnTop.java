package de.zalmebex.android.flight.utils;

/**
 * Marker interface for fragments.
 */
public interface FragmentOnTop {
}

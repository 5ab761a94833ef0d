/*
 * Declares an output that can render itself as a string.
 */
package de.zalmebex.android.flight.affe.common;

public interface Output {
    String asString();
}

/*
 * Marker type for suggestion items, which are comparable with one another.
 */
package de.zalmebex.android.flight.models;

public interface Suggestion extends Comparable<Suggestion> {
}

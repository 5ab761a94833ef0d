/*
 * Declares a class with no members, holding no state or behaviour.
 */
package de.zalmebex.android.flight.models;

public class BestFlightSorter {
}

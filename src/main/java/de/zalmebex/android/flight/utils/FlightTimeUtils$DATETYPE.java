package de.zalmebex.android.flight.utils;

/**
 * Position of a date relative to a base day.
 */
public enum FlightTimeUtils$DATETYPE {
    PAST,
    PRESENT,
    FUTURE;

    private FlightTimeUtils$DATETYPE() {
    }
}

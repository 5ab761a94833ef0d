/*
 * Three roles that an Airport can carry in its type field.
 */
package de.zalmebex.android.flight.models;

public enum AirportType {
    DEPART, ARRIVE, STOPOVER
}

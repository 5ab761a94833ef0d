package de.zalmebex.android.flight.models;

/**
 * Classes implement this interface to indicate that these are model classes for the app (in the MVC sense).
 *
 */
public interface Data {
}

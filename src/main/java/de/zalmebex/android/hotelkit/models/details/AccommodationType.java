package de.zalmebex.android.hotelkit.models.details;

/**
 * Part of the hotel details answer that the app reads no field of.
 */
public class AccommodationType {
}

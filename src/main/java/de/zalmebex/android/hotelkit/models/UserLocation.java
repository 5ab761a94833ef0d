/*
 * Callback taking the platform android.location.Location, not this package's Location model.
 */
package de.zalmebex.android.hotelkit.models;

public interface UserLocation
{
    void gotLocation(android.location.Location location);
}

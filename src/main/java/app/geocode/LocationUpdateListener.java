/*
 * LocationListener owned by one LocationFetcher: each fix is logged, passed to the owner's
 * callback and ends the registration, so each registration yields at most one delivery. Provider
 * and status changes are only logged.
 */
package app.geocode;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import app.logging.Logger2;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public final class LocationUpdateListener implements LocationListener {
    /**
     * Source of the callback and the LocationManager; both are read at each fix, not captured at
     * construction.
     */
    public final LocationFetcher owner;

    public LocationUpdateListener(LocationFetcher locationFetcher) {
        this.owner = locationFetcher;
    }

    @Override
    public final void onLocationChanged(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        Logger2.log("location: (lat = " + location.getLatitude() + ", long = " + location.getLongitude() + ")");
        LocationFetcher locationFetcher = this.owner;
        // A null callback skips delivery, but updates are still removed below.
        Lambda lambda = locationFetcher.callback;
        if (lambda != null) {
            ((Function1) lambda).invoke(location);
        }
        // A single fix is enough, so updates stop after the first one.
        LocationManager locationManager = locationFetcher.locationManager;
        if (locationManager != null) {
            // Removes every registration of this listener, whether made for gps or for network.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Logger2.log("provider disabled: ".concat(provider));
    }

    @Override
    public final void onProviderEnabled(String provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Logger2.log("provider enabled: ".concat(provider));
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle bundle) {
        // Status code and extras are not used; only the provider name is logged.
        Intrinsics.checkNotNullParameter(provider, "provider");
        Logger2.log("status changed for provider: ".concat(provider));
    }
}

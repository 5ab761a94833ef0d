/*
 * Fetches one device location and reports it through the callback field, or reports null when
 * permission or enabled providers are missing or a SecurityException occurs. requestLocation first
 * returns a cached fix from the chosen provider; without one it registers listener, whose first
 * fix reaches the same callback. For the network provider that registration runs in
 * NetworkLocationRequestJob on a main-dispatcher coroutine; for GPS it is made directly. callback
 * must be set before requestLocation, since every result is dropped while it is null.
 */
package app.geocode;

import android.content.pm.PackageManager;
import app.locale.LocaleAwareScope;

import app.locale.ExceptionLogger;

import app.logging.Logger2;

import app.util2.AppUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.core.content.ContextCompat;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.Dispatchers;


import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class LocationFetcher {
    /**
     * Read as Function1 at each delivery, so results go to whatever value it holds at that moment.
     */
    public Lambda callback;
    public final LocationManager locationManager;
    public final LocaleAwareScope exceptionLogger;
    public final LocationUpdateListener listener;

    public LocationFetcher(LocationManager locationManager, LocaleAwareScope localeAwareScope) {
        Intrinsics.checkNotNullParameter(localeAwareScope, "exceptionLogger");
        this.locationManager = locationManager;
        this.exceptionLogger = localeAwareScope;
        this.listener = new LocationUpdateListener(this);
    }

    public final void requestLocation(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only coarse permission is checked.
        boolean hasPermission = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        LocationManager manager = this.locationManager;
        // A null manager counts as both providers off, so the check below reports null.
        boolean isGpsEnabled = manager != null ? manager.isProviderEnabled("gps") : false;
        LocationManager manager1 = this.locationManager;
        boolean anyProviderEnabled = isGpsEnabled || (manager1 != null ? manager1.isProviderEnabled("network") : false);
        // Example: permission granted, gps off and network on gives anyProviderEnabled true and
        // continues; permission denied reports null at once whatever the providers.
        if (!hasPermission || !anyProviderEnabled) {
            Function1 onResult = (Function1) this.callback;
            if (onResult != null) {
                onResult.invoke(null);
                return;
            }
            return;
        }
        try {
            // The network provider is preferred; GPS is used only when it is off.
            LocationManager manager2 = this.locationManager;
            Location location = null;
            boolean isProviderEnabled = manager2 != null ? manager2.isProviderEnabled("network") : false;
            LocationManager locationManager2 = this.locationManager;
            if (!isProviderEnabled) {
                if (locationManager2 != null) {
                    location = locationManager2.getLastKnownLocation("gps");
                }
                if (location != null) {
                    Function1 onResult = (Function1) this.callback;
                    if (onResult != null) {
                        onResult.invoke(location);
                        return;
                    }
                    return;
                }
                LocationManager manager4 = this.locationManager;
                if (manager4 != null) {
                    // GPS updates with minimum time 0 ms and minimum distance 1 m; the listener
                    // removes itself after the first fix.
                    manager4.requestLocationUpdates("gps", 0L, 1.0f, this.listener);
                }
            } else {
                if (locationManager2 != null) {
                    location = locationManager2.getLastKnownLocation("network");
                }
                if (location != null) {
                    Function1 onResult = (Function1) this.callback;
                    if (onResult != null) {
                        onResult.invoke(location);
                        return;
                    }
                    return;
                }
                CoroutineDispatcher backgroundDispatcher = Dispatchers.getDefault();
                // The coroutine registers for network updates on the main dispatcher, a thread
                // with a Looper as requestLocationUpdates needs when no Looper is passed;
                // registration happens asynchronously, after requestLocation may already have
                // returned.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NetworkLocationRequestJob(this, null));
            }
        } catch (SecurityException e) {
            // The exceptionLogger given to the constructor must be an ExceptionLogger, since it is
            // cast to one here; the error is logged before null is reported.
            String message = AppUtils.getStackTraceString(e);
            Logger2.error(message);
            ((ExceptionLogger) this.exceptionLogger).log(e);
            Function1 onResult = (Function1) this.callback;
            if (onResult != null) {
                onResult.invoke(null);
            }
        }
    }
}

package de.zalmebex.android.flight;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * The older screens reach the application through get(). The manifest names the subclass
 * de.zalmebex.android.flight.app.FlightApplication, so this is the same single application object.
 * It also holds the connectivity flag that NetworkChangeReceiver keeps up to date.
 */
public class FlightApplication extends Application {

    private static FlightApplication instance;

    // Taken as online until the first connectivity broadcast says otherwise.
    private volatile boolean online = true;

    public FlightApplication() {
        instance = this;
    }

    /**
     * The Firebase calls of both generations (push token, CRM contact, remote config) use the
     * default FirebaseApp. Its start-up provider does this on a device; the call returns that same
     * instance when it already exists.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }

    public static FlightApplication get() {
        return instance;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}

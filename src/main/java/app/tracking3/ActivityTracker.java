/*
 * Watches activity lifecycle events for the whole application and reports each resumed activity to
 * a tracker dispatcher. The constructor registers this object with the Application found through
 * the application context, so creating an instance is enough to start reporting. Only
 * onActivityResumed does any work. It wraps the activity's class name in a UserId, binds it to
 * this tracker in a ModuleBinding, and passes the binding to the listener's track method. Every
 * other callback only checks its arguments for null.
 */
package app.tracking3;

import app.analytics.TrackerDispatcher;

import app.events.ModuleBinding;

import app.tracking2.UserId;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import de.zalmebex.android.flight.app.FlightApplication;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Receives one event per resumed activity; assigned once in the constructor.
     */
    public final TrackerDispatcher listener;

    public ActivityTracker(FlightApplication app, TrackerDispatcher listener) {
        this.listener = listener;
        Application application = null;
        Context applicationContext = app.getApplicationContext();
        // If the application context is not an Application instance, nothing is registered and no
        // callbacks ever arrive.
        if (applicationContext instanceof Application) {
            application = (Application) applicationContext;
        }
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The fully qualified class name is used, so an activity class app.ui.MainActivity is
        // reported under the whole string app.ui.MainActivity.
        ModuleBinding event = new ModuleBinding(new UserId(activity.getClass().getName()), this);
        this.listener.track(event);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}

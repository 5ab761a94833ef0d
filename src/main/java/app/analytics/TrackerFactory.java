/*
 * Builds one of three objects from the application held in a ContextHolder, chosen by kind. Kind 0
 * gives a Firebase tracker and kind 1 a notification intent factory; any other kind gives device
 * info holding whether the screen is large. The holder's instance is read on each get(), so a null
 * instance fails the null check at that call.
 */
package app.analytics;

import app.core.ContextHolder;
import javax.inject.Provider;
import app.events.FirebaseTracker;
import app.analytics2.DeviceInfo;
import app.shell.NotificationIntentFactory;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import de.zalmebex.android.flight.app.FlightApplication;

/**
 * Factory for objects that only need the application context
 */
public final class TrackerFactory implements dagger.internal.Factory {
    /**
     * Values other than 0 and 1 reach the default branch.
     */
    public final int kind;
    public final ContextHolder contextHolder;

    public TrackerFactory(Object owner, ContextHolder contextHolder, int kind) {
        this.kind = kind;
        this.contextHolder = contextHolder;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                FlightApplication context = (FlightApplication) contextHolder.instance;
                Intrinsics.checkNotNullParameter(context, "context");
                return new FirebaseTracker(context);
            case 1:
                FlightApplication application = (FlightApplication) contextHolder.instance;
                Intrinsics.checkNotNullParameter(application, "application");
                return new NotificationIntentFactory(application);
            default:
                // Cast only to Context, which is all AppUtils.isLargeScreen receives.
                Context ctx = (Context) contextHolder.instance;
                Intrinsics.checkNotNullParameter(ctx, "context");
                return new DeviceInfo(AppUtils.isLargeScreen(ctx));
        }
    }
}

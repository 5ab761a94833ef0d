/*
 * Builds a PendingIntent that opens the notification destination of the main navigation graph,
 * using the application as the context for the deep link.
 */
package app.shell;

import android.app.PendingIntent;

import androidx.navigation.NavDeepLinkBuilder;

import de.zalmebex.android.flight.R;

import de.zalmebex.android.flight.app.FlightApplication;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationIntentFactory {
    public final FlightApplication application;

    public NotificationIntentFactory(FlightApplication flightApplication) {
        // A null application fails here, not later when an intent is built.
        Intrinsics.checkNotNullParameter(flightApplication, "application");
        this.application = flightApplication;
    }

    public static final PendingIntent createPendingIntent(NotificationIntentFactory factory) {
        NavDeepLinkBuilder builder = new NavDeepLinkBuilder(factory.application);
        builder.setGraph(R.transition.nav_graph_main);
        builder.setDestination(R.id.notification_intent_factory);
        return builder.createPendingIntent();
    }
}

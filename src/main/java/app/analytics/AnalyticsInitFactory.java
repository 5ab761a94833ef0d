/*
 * Builds either the Adjust analytics tracker (kind 0) or the app database provider (kind 1) from
 * an application holder and a settings provider, the kind being fixed by the constructor used. For
 * the tracker, get() reads the stored Adjust consent and turns the Adjust SDK on or off to match.
 * Only when consent is given does it start Adjust, register its activity callbacks and ask
 * Firebase Messaging for the push token. Each get() call builds a new object and repeats these
 * steps.
 */
package app.analytics;

import app.core.ContextHolder;
import javax.inject.Provider;
import app.data.AppDatabaseProvider;
import app.events.AdjustActivityCallbacks;
import app.events.AdjustAnalyticsTracker;
import app.flight.lambda.FlightSettings;
import app.startup.FlightAppSettings;
import app.transport.CallbackDispatcher;
import app.transport.DeeplinkListener;
import heartbeat.SharedUtils;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.google.firebase.messaging.FirebaseMessaging;

import de.zalmebex.android.flight.app.FlightApplication;

/**
 * Provider for objects built from the application context and the flight settings
 */
public final class AnalyticsInitFactory implements dagger.internal.Factory {
    /**
     * Selects the branch of get(). The two-argument constructor sets 1 and the three-argument one
     * sets 0; no other value is ever set.
     */
    public final int kind;
    public final ContextHolder contextHolder;
    public final Provider settingsProvider;

    /**
     * Two-argument form, which builds the database provider (kind 1).
     */
    public AnalyticsInitFactory(ContextHolder contextHolder, Provider settingsProvider) {
        this.kind = 1;
        this.contextHolder = contextHolder;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                Application app = (FlightApplication) contextHolder.instance;
                // The provider's result is cast to FlightSettings but held as FlightAppSettings,
                // so FlightSettings must be assignable to FlightAppSettings.
                FlightAppSettings settingsFlight = (FlightSettings) settingsProvider.get();
                Intrinsics.checkNotNullParameter(app, "app");
                Intrinsics.checkNotNullParameter(settingsFlight, "settingsFlight");

                // Consent comes from the delegated property at index 1 of the settings' property
                // table. A stored false disables Adjust and skips every setup step in the if block
                // below.
                boolean adjustEnabled = ((Boolean) settingsFlight.adjustConsent.getValue(FlightAppSettings.delegatedProperties[1])).booleanValue();
                // Fetched before the consent check, so Firebase Messaging is obtained even when
                // consent is off.
                FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
                Intrinsics.checkNotNullExpressionValue(firebaseMessaging, "getInstance(...)");

                AdjustAnalyticsTracker analyticsTracker = new AdjustAnalyticsTracker();
                // Runs on every kind 0 get(), so consent withdrawn since the last call switches
                // Adjust off again.
                Adjust.setEnabled(adjustEnabled);

                if (adjustEnabled) {
                    // The environment is fixed to production. The deeplink listener is set on the
                    // config before Adjust.onCreate receives it.
                    AdjustConfig adjustConfig = new AdjustConfig(app, "YOUR_ADJUST_APP_TOKEN", "production");
                    adjustConfig.setOnDeeplinkResponseListener(new DeeplinkListener(7));
                    Adjust.onCreate(adjustConfig);
                    app.registerActivityLifecycleCallbacks(new AdjustActivityCallbacks());
                    ((com.google.android.gms.tasks.Task) firebaseMessaging.getToken()).addOnCompleteListener(new CallbackDispatcher(app, 1));
                }
                // The tracker is returned whether or not consent was given; only the SDK setup
                // depends on consent.
                return analyticsTracker;
            default:
                // Any kind other than 0 lands here.
                FlightApplication context = (FlightApplication) contextHolder.instance;
                return new AppDatabaseProvider(context, (FlightSettings) settingsProvider.get());
        }
    }

    /**
     * Three-argument form, which selects the Adjust tracker branch (kind 0).
     */
    public AnalyticsInitFactory(SharedUtils sharedUtils, ContextHolder contextHolder, Provider settingsProvider) {
        this.kind = 0;
        this.contextHolder = contextHolder;
        this.settingsProvider = settingsProvider;
    }
}

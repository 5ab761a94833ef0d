/*
 * Builds small objects that take no injected dependencies, chosen by kind. The kinds yield an
 * exception logger, the default Firebase app's installations component, a remote config service, a
 * network monitor, a Firebase sign-in helper, a Google sign-in handler, a misc helper, and for any
 * other kind a collection of sort-order resource IDs. Most kinds create a new object per call;
 * kind 1 returns the component held by the Firebase app.
 */
package app.analytics;

import app.auth.AuthConstants;
import app.auth.FirebaseSignInHelper;
import app.auth.GoogleSignInHandler;
import app.config.RemoteConfigService;
import javax.inject.Provider;
import app.locale.ExceptionLogger;
import app.misc.MiscHelper;
import app.network.ConnectivityCallback;
import app.network.NetworkMonitor;
import app.search2.FlightsOrderResources;
import com.google.firebase.FirebaseApp;
import constraints.SortOrder;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsApi;
import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractCollection;

// Factory implementations for miscellaneous properties
public final class MiscFactory implements dagger.internal.Factory {
    /**
     * Any value outside 0 to 6 reaches the default branch.
     */
    public final int kind;

    public MiscFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new ExceptionLogger();
            case 1:
                // FirebaseInstallations.getInstance(): the default app's installations component.
                FirebaseInstallations installationCache = (FirebaseInstallations) FirebaseApp.getInstance().get(FirebaseInstallationsApi.class);
                // FirebaseApp.getInstance() requires the default Firebase app to be initialised; a
                // null component then fails this check.
                Intrinsics.checkNotNullExpressionValue(installationCache, "getInstance(...)");
                return installationCache;
            case 2:
                return new RemoteConfigService();
            case 3:
                NetworkMonitor networkMonitor = new NetworkMonitor();
                // The callback is built around the monitor it belongs to. The monitor starts out
                // marked connected before any callback has run.
                networkMonitor.callback = new ConnectivityCallback(networkMonitor);
                networkMonitor.connected = true;
                return networkMonitor;
            case 4:
                return new FirebaseSignInHelper();
            case 5:
                GoogleSignInHandler googleSignInHandler = new GoogleSignInHandler();
                // The sign-in helper comes from the shared provider in AuthConstants, not from
                // this factory's kind 4.
                googleSignInHandler.signInHelper = (FirebaseSignInHelper) AuthConstants.DEFAULT_DISPATCHER.get();
                return googleSignInHandler;
            case 6:
                return new MiscHelper();
            default:
                // Held as an AbstractCollection, so FlightsOrderResources must extend it. Seven
                // IDs are added in this fixed order, from price ascending first to score
                // descending last.
                AbstractCollection flightsOrderResources = new FlightsOrderResources();
                flightsOrderResources.add(FlightsOrderResources.resourceIdFor(SortOrder.PRICE_ASCENDING));
                flightsOrderResources.add(FlightsOrderResources.resourceIdFor(SortOrder.OUTBOUND_TIME_DEPARTURE_ASCENDING));
                flightsOrderResources.add(FlightsOrderResources.resourceIdFor(SortOrder.OUTBOUND_TIME_ARRIVAL_ASCENDING));
                flightsOrderResources.add(FlightsOrderResources.resourceIdFor(SortOrder.RETURN_TIME_DEPARTURE_ASCENDING));
                flightsOrderResources.add(FlightsOrderResources.resourceIdFor(SortOrder.RETURN_TIME_ARRIVAL_ASCENDING));
                flightsOrderResources.add(FlightsOrderResources.resourceIdFor(SortOrder.TOTAL_DURATION_ASCENDING));
                flightsOrderResources.add(FlightsOrderResources.resourceIdFor(SortOrder.SCORE_DESCENDING));
                return flightsOrderResources;
        }
    }

    /**
     * Builds the same objects as the one-argument form; kind alone decides the result.
     */
    public MiscFactory(Object owner, int kind) {
        this.kind = kind;
    }
}

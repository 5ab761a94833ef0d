package de.zalmebex.android.flight.services.firebase;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;

import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.ui.AppStart;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** A new push token from Firebase is kept in the app's settings and handed to the marketing service's push module. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    /** Firebase hands a new token to the app's messaging service by binding to it, as the system does. */
    @BeforeClass
    public static void bindServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void unbindServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void newTokenIsStoredAndRegistered() {
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onNewToken("token-2");

        assertEquals("token-2", RuntimeEnvironment.getApplication()
                .getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).getString("firebasePushToken", null));
        assertEquals("token-2", marketingToken());
    }

    /**
     * A start with the consent an earlier run stored: the start asks Firebase for the token and registers it with
     * Adjust; Firebase hands the new token to the messaging service, which stores it and registers it for marketing.
     */
    @Test
    public void tokenIsRegisteredOnStart() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            FlightApplication application = (FlightApplication) RuntimeEnvironment.getApplication();
            SharedPreferences settings = AppStart.discovery(server);
            settings.edit().putBoolean("adjustConsent", true).commit();
            // Robolectric creates the application before the test runs: its start runs again on the stored consent.
            application.onCreate();
            AppStart.main();

            SharedPreferences adjust = application.getSharedPreferences("adjust_preferences", Context.MODE_PRIVATE);
            AppStart.await(() -> !settings.getString("firebasePushToken", "").isEmpty()
                    && adjust.getString("push_token", null) != null);
            String token = settings.getString("firebasePushToken", null);
            assertEquals(token, adjust.getString("push_token", null));
            assertEquals(token, marketingToken());
        } finally {
            server.stop();
        }
    }

    private static String marketingToken() {
        AtomicReference<String> registered = new AtomicReference<>();
        SFMCSdk.requestSdk(sdk -> sdk.mp(push -> registered.set(push.getPushMessageManager().pushToken)));
        return registered.get();
    }
}

package de.zalmebex.android.flight.services.firebase;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new push token from Firebase is kept in the app's settings and handed to the marketing service's push module. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    @Test
    public void newTokenIsStoredAndRegistered() {
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onNewToken("token-2");

        assertEquals("token-2", RuntimeEnvironment.getApplication()
                .getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).getString("firebasePushToken", null));
        AtomicReference<String> registered = new AtomicReference<>();
        SFMCSdk.requestSdk(sdk -> sdk.mp(push -> registered.set(push.getPushMessageManager().pushToken)));
        assertEquals("token-2", registered.get());
    }
}

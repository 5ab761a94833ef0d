package de.zalmebex.android.flight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.utils.crm.FlightFirebaseService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push with a search link shows a notification whose tap opens the form with the link's search, which the form starts. */
@RunWith(RobolectricTestRunner.class)
public class SearchPushTest {

    @After
    public void closeDatabase() throws Exception {
        SharedDatabase.close();
        SearchLayerState.forget();
    }

    @Test
    public void searchPushOpensTheFormThatStartsItsSearch() throws Exception {
        FlightFirebaseService service = Robolectric.setupService(FlightFirebaseService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@push")
                .addData("_od", "search?outboundAirportStart=BER&outboundAirportArrival=LIS&outboundStartDate=2030-05-01"
                        + "&returnStartDate=2030-05-08&adults=2")
                .addData("title", "Lisbon")
                .addData("alert", "Fly to Lisbon")
                .build());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(345);
        assertNotNull(shown);

        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        FormularActivity form = Robolectric.buildActivity(FormularActivity.class, tapped).setup().get();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(form).getNextStartedActivity();
        }
        assertEquals(ResultsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("BER", ((TextView) form.findViewById(R.id.formular_airport_departure_content_iata)).getText().toString());
        assertEquals("LIS", ((TextView) form.findViewById(R.id.formular_airport_arrival_content_iata)).getText().toString());
    }
}

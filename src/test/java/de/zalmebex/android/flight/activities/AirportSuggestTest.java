package de.zalmebex.android.flight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.Transaction;
import de.zalmebex.android.flight.io.actions.FlightInsertion;
import de.zalmebex.android.flight.models.Flight;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.LocalServer;

/**
 * Typing part of a city into the airport screen that the form's arrival field opens lists the matching airports of the
 * app's database; picking one makes it the stored flight's destination and closes the screen. Picking one of the
 * last searches that it lists makes that search the stored one again and reopens the form. Its location item lists
 * the local server's airports near the device; with the device's location turned off it shows the app's location message.
 */
@RunWith(RobolectricTestRunner.class)
public class AirportSuggestTest {

    @After
    public void closeDatabase() {
        Database.close();
    }

    @Test
    public void typedCityListsItsAirportAndPickingItSetsTheArrival() throws Exception {
        DateTime outbound = DateTime.now().plusDays(20).withTimeAtStartOfDay();
        new Transaction(Database.get(RuntimeEnvironment.getApplication())).perform(
                new FlightInsertion(Flight.getDefault("FRA", "LHR", "LHR", "FRA", outbound, outbound.plusDays(5))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirportActivity.class)
                .putExtra("k1", R.id.formular_field_airport_arrival_iata);
        AirportActivity activity = Robolectric.buildActivity(AirportActivity.class, intent).setup().get();
        EditText arrival = activity.findViewById(R.id.tv_fragment_airport_arrival);
        arrival.requestFocus();
        arrival.setText("Lisb");

        String shown = ShownText.waitFor(activity, R.id.rv_fragment_airport_suggestions, "LIS");
        assertTrue(shown, shown.contains("LIS"));
        RecyclerView list = activity.findViewById(R.id.rv_fragment_airport_suggestions);
        int row = 0;
        while (!ShownText.texts(list.getChildAt(row)).contains("LIS")) row++;
        list.getChildAt(row).performClick();
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        Flight stored = Database.selectLastFlight(RuntimeEnvironment.getApplication()).blockingGet();
        assertEquals("FRA", stored.getOutboundDepartureIata());
        assertEquals("LIS", stored.getOutboundArrivalIata());
    }

    @Test
    public void pickedLastSearchBecomesTheStoredSearchAgain() throws Exception {
        DateTime outbound = DateTime.now().plusDays(20).withTimeAtStartOfDay();
        new Transaction(Database.get(RuntimeEnvironment.getApplication())).perform(
                new FlightInsertion(Flight.getDefault("BER", "MAD", "MAD", "BER", outbound, outbound.plusDays(5))));
        Thread.sleep(10);
        new Transaction(Database.get(RuntimeEnvironment.getApplication())).perform(
                new FlightInsertion(Flight.getDefault("FRA", "LHR", "LHR", "FRA", outbound, outbound.plusDays(5))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirportActivity.class)
                .putExtra("k1", R.id.formular_field_airport_arrival_iata);
        AirportActivity activity = Robolectric.buildActivity(AirportActivity.class, intent).setup().get();

        String shown = ShownText.waitFor(activity, R.id.rv_fragment_airport_suggestions, "MAD");
        assertTrue(shown, shown.contains("MAD"));
        RecyclerView list = activity.findViewById(R.id.rv_fragment_airport_suggestions);
        int row = 0;
        while (!ShownText.texts(list.getChildAt(row)).contains("MAD")) row++;
        list.getChildAt(row).performClick();
        Intent started = null;
        for (int i = 0; i < 300 && (started = shadowOf(activity).getNextStartedActivity()) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(FormularActivity.class.getName(), started.getComponent().getClassName());
        Flight stored = Database.selectLastFlight(RuntimeEnvironment.getApplication()).blockingGet();
        assertEquals("BER", stored.getOutboundDepartureIata());
        assertEquals("MAD", stored.getOutboundArrivalIata());
    }

    @Test
    public void locationItemListsTheAirportsNearTheDevice() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            app.getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                    .putString("discoveryUrl", server.baseUrl() + "/discover/production").commit();
            FormularActivity form = Robolectric.buildActivity(FormularActivity.class).setup().get();
            form.findViewById(R.id.formular_field_airport_arrival_iata).performClick();
            AirportActivity activity = Robolectric.buildActivity(AirportActivity.class,
                    shadowOf(form).getNextStartedActivity()).setup().get();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
            Location dublin = new Location(LocationManager.NETWORK_PROVIDER);
            dublin.setLatitude(53.35);
            dublin.setLongitude(-6.26);
            shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(dublin);
            shadowOf(activity).clickMenuItem(R.id.action_show_location);

            String shown = ShownText.waitFor(activity, R.id.rv_fragment_airport_suggestions, "DUB");
            assertTrue(shown, shown.contains("DUB"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void locationItemWithTheLocationTurnedOffShowsTheLocationMessage() {
        Application app = RuntimeEnvironment.getApplication();
        AirportActivity activity = Robolectric.buildActivity(AirportActivity.class, new Intent(app, AirportActivity.class)
                .putExtra("k1", R.id.formular_field_airport_arrival_iata)).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(activity).clickMenuItem(R.id.action_show_location);
        assertEquals(app.getString(R.string.location_disabled_message), ShadowToast.getTextOfLatestToast());
    }
}

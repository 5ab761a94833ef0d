package de.zalmebex.android.flight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonParser;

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
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.LocalServer;

/**
 * The launch screen opens the search form: it shows the last flight, switches its airports and edits its passengers in the stored search, and starts the results screen;
 * its one-way tab makes the stored search one-way, its direct-flights box turns on the search's stops filter.
 * An app search link that opens the launch screen fills the form with the link's search; a route page's link sets the
 * route's destination; a tiny id link stores the search that the server knows by that id among the last searches.
 */
@RunWith(RobolectricTestRunner.class)
public class FormularStartTest {

    @After
    public void closeDatabase() throws Exception {
        Database.close();
        SearchLayerState.forget();
    }

    @Test
    public void splashOpensTheFormWhoseSearchStartsTheResults() throws Exception {
        storeRoundTripFromFrankfurtToLondon();

        Intent form = splashStarts();
        assertEquals(FormularActivity.class.getName(), form.getComponent().getClassName());
        FormularActivity activity = Robolectric.buildActivity(FormularActivity.class, form).setup().get();
        idle();
        assertEquals("FRA", text(activity, R.id.formular_airport_departure_content_iata));
        assertEquals("LHR", text(activity, R.id.formular_airport_arrival_content_iata));

        activity.findViewById(R.id.formular_airport_arrival_switch_button).performClick();
        idle();
        assertEquals("LHR", text(activity, R.id.formular_airport_departure_content_iata));
        assertEquals("Heathrow Airport", text(activity, R.id.formular_airport_departure_content_name));

        ((View) activity.findViewById(R.id.formular_field_number_passengers).getParent()).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.passengers_info_adults_increase).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(text(activity, R.id.formular_field_number_passengers), text(activity, R.id.formular_field_number_passengers).startsWith("2"));
        Flight stored = Database.selectLastFlight(activity).blockingGet();
        assertEquals("LHR", stored.getOutboundDepartureIata());
        assertEquals(2, stored.getNumAdults());

        activity.findViewById(R.id.submitButton).performClick();
        idle();
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
        assertNotNull(results.getSerializableExtra("k15"));
    }

    @Test
    public void searchLinkThroughTheLaunchScreenFillsTheForm() throws Exception {
        storeRoundTripFromFrankfurtToLondon();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zalmebexFlight://search?outboundStart=BER&outboundEnd=LIS"
                + "&returnStart=LIS&returnEnd=BER&adults=2&children=0&infants=0&class=business&startDate=2030-05-01&endDate=2030-05-08"));
        FormularActivity activity = Robolectric.buildActivity(FormularActivity.class, splashStarts(link)).setup().get();
        idle();
        assertEquals("BER", text(activity, R.id.formular_airport_departure_content_iata));
        assertEquals("LIS", text(activity, R.id.formular_airport_arrival_content_iata));
        assertEquals("1", text(activity, R.id.formular_field_depart_day));
        assertEquals("8", text(activity, R.id.formular_field_return_day));
        assertTrue(text(activity, R.id.formular_field_number_passengers), text(activity, R.id.formular_field_number_passengers).startsWith("2"));
    }

    @Test
    public void routePageLinkSetsTheRoutesDestination() throws Exception {
        storeRoundTripFromFrankfurtToLondon();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.flight-app.example/deals/flugroute/FRA-LIS/"));
        FormularActivity activity = Robolectric.buildActivity(FormularActivity.class, splashStarts(link)).setup().get();
        idle();
        assertEquals("FRA", text(activity, R.id.formular_airport_departure_content_iata));
        assertEquals("LIS", text(activity, R.id.formular_airport_arrival_content_iata));
    }

    @Test
    public void tinyIdLinkListsTheLinkedSearchAmongTheLastSearches() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                    .putString("discoveryUrl", server.baseUrl() + "/discover/production").commit();
            DateTime outbound = DateTime.now().plusDays(30);
            String search = server.baseUrl() + "/v1/flight/SearchRequest?method=init&fields[outbound_airport_start]=BER"
                    + "&fields[outbound_airport_arrival]=LIS&fields[outbound_start_date]=" + outbound.toString("yyyy-MM-dd")
                    + "&fields[return_flight]=1&fields[return_start_date]=" + outbound.plusDays(7).toString("yyyy-MM-dd");
            String tinyId;
            try (Response init = new OkHttpClient().newCall(new Request.Builder().url(search).build()).execute()) {
                tinyId = JsonParser.parseString(init.body().string()).getAsJsonObject().get("tinyId").getAsString();
            }

            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.flight-app.example/" + tinyId));
            Robolectric.buildActivity(FormularActivity.class, splashStarts(link)).setup();
            MyFlightsActivity myFlights = Robolectric.buildActivity(MyFlightsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MyFlightsActivity.class)).setup().visible().get();
            String shown = ShownText.waitFor(myFlights, R.id.absrv_recycler_view, "LIS");
            assertTrue(shown, shown.contains("BER") && shown.contains("LIS"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void oneWayTabMakesTheStoredSearchOneWay() throws Exception {
        storeRoundTripFromFrankfurtToLondon();
        FormularActivity activity = Robolectric.buildActivity(FormularActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.formular_tab_single_flight).performClick();
        idle();
        Flight stored = Database.selectLastFlight(activity).blockingGet();
        assertTrue(stored.isSingle());
        assertEquals("LHR", stored.getOutboundArrivalIata());
        assertTrue(activity.findViewById(R.id.formular_tab_single_flight).isSelected());
    }

    @Test
    public void directFlightsCheckboxTurnsOnTheStoredSearchsStopsFilter() throws Exception {
        storeRoundTripFromFrankfurtToLondon();
        FormularActivity activity = Robolectric.buildActivity(FormularActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.is_searchdirectflight).performClick();
        idle();
        long flightId = Database.selectLastFlight(activity).blockingGet().getFlightId();
        assertEquals("1", Database.filterGet(activity, flightId, "stopsActive").blockingGet());
        assertEquals("0", Database.filterGet(activity, flightId, "stops").blockingGet());
    }

    private static void storeRoundTripFromFrankfurtToLondon() {
        DateTime outbound = DateTime.now().plusDays(20).withTimeAtStartOfDay();
        new Transaction(Database.get(RuntimeEnvironment.getApplication())).perform(
                new FlightInsertion(Flight.getDefault("FRA", "LHR", "LHR", "FRA", outbound, outbound.plusDays(5))));
    }

    /** Starts the launch screen and returns the screen it opens once its start-up jobs are done. */
    static Intent splashStarts() throws InterruptedException {
        return splashStarts(null);
    }

    /** Starts the launch screen with the given intent and returns the screen it opens. */
    static Intent splashStarts(Intent launch) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    private static String text(FormularActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

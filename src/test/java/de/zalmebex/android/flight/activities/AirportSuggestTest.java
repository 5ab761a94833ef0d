package de.zalmebex.android.flight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/**
 * Typing part of a city into the airport screen that the form's arrival field opens lists the matching airports of the
 * app's database; picking one makes it the stored flight's destination and closes the screen.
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
        assertTrue(shown, shown.contains("LIS") && !shown.contains("FRA"));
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
}

package de.zalmebex.android.flight.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;


import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.io.Database;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Typing part of a city into the airport screen lists the matching airports of the app's database. */
@RunWith(RobolectricTestRunner.class)
public class AirportSuggestTest {

    @After
    public void closeDatabase() {
        Database.close();
    }

    @Test
    public void typedCityListsItsAirport() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirportActivity.class)
                .putExtra("k1", R.id.formular_field_airport_departure_iata);
        AirportActivity activity = Robolectric.buildActivity(AirportActivity.class, intent).setup().get();
        EditText departure = activity.findViewById(R.id.tv_fragment_airport_departure);
        departure.requestFocus();
        departure.setText("Lisb");

        String shown = ShownText.waitFor(activity, R.id.rv_fragment_airport_suggestions, "LIS");
        assertTrue(shown, shown.contains("LIS") && !shown.contains("FRA"));
    }
}

package de.zalmebex.android.flight.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

        RecyclerView list = activity.findViewById(R.id.rv_fragment_airport_suggestions);
        String shown = "";
        for (int i = 0; i < 50 && !shown.contains("LIS"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            shown = texts(list);
        }
        assertTrue(shown, shown.contains("LIS") && !shown.contains("FRA"));
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}

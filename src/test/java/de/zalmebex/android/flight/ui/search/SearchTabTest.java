package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.util.Calendar;

import app.comfort.ComfortClass;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.FlightResultListFragment;
import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/** The search tab's form searches a route the local server flies and opens the results list with its flights. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {

    @Test
    public void searchOpensTheResultsWithFlights() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            context.getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                    .putString("discoveryUrl", server.baseUrl() + "/discover/production").commit();
            Robolectric.setupContentProvider(PicassoProvider.class, "de.zalmebex.android.flight.com.squareup.picasso");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            SearchFormFragment form = (SearchFormFragment) shown(main);

            // The airports and date as the form's pickers hand them back: a one-way Frankfurt-Munich search in a week.
            Calendar date = Calendar.getInstance();
            date.add(Calendar.DAY_OF_YEAR, 7);
            form.getSearchFormViewModel().saveSearch(main, new Search(1, 0, 0, FlightType.ONEWAY, ComfortClass.ECONOMY,
                    "FRA", "MUC", date.getTime(), null, null, null));
            waitFor(() -> "MUC".contentEquals(((TextView) main.findViewById(R.id.searchFormOriginCode)).getText()));

            main.findViewById(R.id.searchFormSearchButton).performClick();
            waitFor(() -> shown(main) instanceof FlightResultListFragment);
            RecyclerView rows = shown(main).requireView().findViewById(R.id.rv_content);
            waitFor(() -> rows.getAdapter().getItemCount() > 0);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 1080, 1920);
            // Each row is one of the server's itineraries for the route, at its cheapest shop's price.
            View first = rows.getChildAt(0);
            assertEquals("FRA", ((TextView) first.findViewById(R.id.offer_departure_iata)).getText().toString());
            assertEquals("MUC", ((TextView) first.findViewById(R.id.offer_arrival_iata)).getText().toString());
            String price = ((TextView) first.findViewById(R.id.ret_arr_time_view)).getText().toString();
            assertTrue(price, price.matches(".*[1-9].*"));
            // The server flies five itineraries on the route; the shops' offers of one itinerary make one row.
            String count = ((TextView) main.findViewById(R.id.tv_count)).getText().toString();
            assertTrue(count, count.startsWith("5 "));
        } finally {
            server.stop();
        }
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

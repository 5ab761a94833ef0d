package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.util.Calendar;

import app.comfort.ComfortClass;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.FlightOffersFragment;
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

/** A results row opens the offers of its flight: the shops that sell it, each with its price. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    @Test
    public void resultRowOpensItsOffers() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            context.getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                    .putString("discoveryUrl", server.baseUrl() + "/discover/production").commit();
            Robolectric.setupContentProvider(PicassoProvider.class, "de.zalmebex.android.flight.com.squareup.picasso");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            SearchFormFragment form = (SearchFormFragment) shown(main);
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
            String rowPrice = ((TextView) rows.getChildAt(0).findViewById(R.id.ret_arr_time_view)).getText().toString();

            rows.getChildAt(0).performClick();
            waitFor(() -> shown(main) instanceof FlightOffersFragment);
            ViewGroup offers = shown(main).requireView().findViewById(R.id.flightOffersContainer);
            waitFor(() -> offers.getChildCount() > 0);
            // One line a shop, cheapest first: the row's price is the first shop's.
            for (int i = 0; i < offers.getChildCount(); i++) {
                View offer = offers.getChildAt(i);
                assertTrue(String.valueOf(offer.findViewById(R.id.iv_airline).getContentDescription()).length() > 0);
                assertTrue(((TextView) offer.findViewById(R.id.tv_price)).getText().toString().matches(".*[1-9].*"));
            }
            assertEquals(rowPrice.replaceAll("[^0-9]", ""),
                    ((TextView) offers.getChildAt(0).findViewById(R.id.tv_price)).getText().toString().replaceAll("[^0-9]", ""));
            String route = ((TextView) shown(main).requireView().findViewById(R.id.tv_route)).getText().toString();
            assertTrue(route, route.length() > 0);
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

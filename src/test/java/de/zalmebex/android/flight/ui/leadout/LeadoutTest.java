package de.zalmebex.android.flight.ui.leadout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.util.Calendar;

import app.comfort.ComfortClass;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.FlightOffersFragment;
import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightResultListFragment;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/** An offer of a flight opens the leadout, which resolves the offer's booking link and shows the shop's page. */
@RunWith(RobolectricTestRunner.class)
public class LeadoutTest {

    @Test
    public void offerOpensTheShopsBookingPage() throws Exception {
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

            rows.getChildAt(0).performClick();
            waitFor(() -> shown(main) instanceof FlightOffersFragment);
            ViewGroup offers = shown(main).requireView().findViewById(R.id.flightOffersContainer);
            waitFor(() -> offers.getChildCount() > 0);
            offers.getChildAt(0).performClick();
            Intent leadout = shadowOf(main).getNextStartedActivity();
            assertEquals(LeadoutActivity.class.getName(), leadout.getComponent().getClassName());
            LeadoutActivity activity = Robolectric.buildActivity(LeadoutActivity.class, leadout).setup().get();
            WebView page = activity.findViewById(R.id.webLeadoutWebView);
            // The resolver answers the offer's shop page on the local server.
            waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
            assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(server.baseUrl() + "/shop/"));
            String shop = String.valueOf(offers.getChildAt(0).findViewById(R.id.iv_airline).getContentDescription());
            assertEquals(shop, ((TextView) activity.findViewById(R.id.webLeadoutTitle)).getText().toString());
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

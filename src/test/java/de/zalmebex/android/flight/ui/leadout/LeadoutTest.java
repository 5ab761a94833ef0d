package de.zalmebex.android.flight.ui.leadout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.FlightOffersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.LocalServer;

import static de.zalmebex.android.flight.ui.AppStart.shown;
import static de.zalmebex.android.flight.ui.search.ResultsRun.*;

import static org.robolectric.Shadows.shadowOf;

/** An offer of a flight opens the leadout, which resolves the offer's booking link and shows the shop's page. */
@RunWith(RobolectricTestRunner.class)
public class LeadoutTest {

    @Test
    public void offerOpensTheShopsBookingPage() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            RecyclerView rows = resultRows(main);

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
}

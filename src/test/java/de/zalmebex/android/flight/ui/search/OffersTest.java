package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.FlightOffersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.LocalServer;

import static de.zalmebex.android.flight.ui.AppStart.shown;
import static de.zalmebex.android.flight.ui.search.ResultsRun.*;

/** A results row opens the offers of its flight: the shops that sell it, each with its price. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    @Test
    public void resultRowOpensItsOffers() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            RecyclerView rows = resultRows(main);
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
}

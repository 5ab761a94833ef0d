package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.flight.search.FlightOfferItem;
import app.flight.search.FlightResultListViewModel;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.LocalServer;

import static de.zalmebex.android.flight.ui.search.ResultsRun.*;

/** The search tab's form searches a route the local server flies and opens the results list with its flights. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {

    @Test
    public void searchOpensTheResultsWithFlights() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            RecyclerView rows = resultRows(main);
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

    @Test
    public void rowsBookmarkIconSavesTheFlight() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            RecyclerView rows = resultRows(main);
            FlightResultListViewModel results = main.getSearchViewModel();
            ResultsRun.endedSearchRows(results);
            // The first row's bookmark icon puts its flight on the watchlist; the list, read again, shows it saved.
            String key = ResultsRun.rows(results).get(0).flight.clusterKeySmall;
            AppStart.layOut(rows);
            rows.getChildAt(0).findViewById(R.id.offer_bookmark_button).performClick();
            waitFor(() -> saved(results, key));
        } finally {
            server.stop();
        }
    }

    /** Whether the list shows the flight with that key as saved. */
    private static boolean saved(FlightResultListViewModel results, String key) {
        for (FlightOfferItem row : ResultsRun.rows(results)) {
            if (row.flight.clusterKeySmall.equals(key)) return row.flight.isRefundable && row.isBookmarked();
        }
        return false;
    }
}

package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import app.flight.search.FlightOfferItem;
import app.flight.search.FlightResultListViewModel;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.FilterFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightResultListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.LocalServer;

import static de.zalmebex.android.flight.ui.AppStart.shown;
import static de.zalmebex.android.flight.ui.search.ResultsRun.*;

/** The results' filter screen sorts the list: the shortest-travel-time chip puts the quickest flights first. */
@RunWith(RobolectricTestRunner.class)
public class SortTest {

    @Test
    public void shortestTravelTimeChipSortsTheResultsByDuration() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            FlightResultListViewModel results = results(main).getFlightResultListViewModel();
            List<FlightOfferItem> byPrice = endedSearchRows(results);

            // The toolbar's filter item opens the filter screen; its shortest-travel-time chip sorts, back shows the list.
            ((Toolbar) main.findViewById(R.id.dfcontrols)).getMenu().performIdentifierAction(R.id.filter, 0);
            waitFor(() -> shown(main) instanceof FilterFragment);
            main.findViewById(R.id.sortShortestTravelTime).performClick();
            main.getOnBackPressedDispatcher().onBackPressed();
            waitFor(() -> shown(main) instanceof FlightResultListFragment && !rows(results).equals(byPrice));

            List<FlightOfferItem> byDuration = rows(results);
            assertEquals(byPrice.size(), byDuration.size());
            List<Long> sorted = new ArrayList<>(durations(byPrice));
            sorted.sort(null);
            // On this route a cheaper itinerary takes longer than a dearer one, so the two orders differ.
            assertNotEquals(sorted, durations(byPrice));
            assertEquals(sorted, durations(byDuration));
        } finally {
            server.stop();
        }
    }

    private static List<Long> durations(List<FlightOfferItem> rows) {
        List<Long> durations = new ArrayList<>();
        for (FlightOfferItem row : rows) durations.add(row.flight.totalDuration);
        return durations;
    }
}

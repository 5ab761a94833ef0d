package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import app.flight.search.FlightOfferItem;
import app.flight.search.FlightSearchViewModel3;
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

/** The results' filter screen narrows the list: the non-stop chip, applied with the submit button, leaves the direct flights. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Test
    public void nonStopFilterLeavesTheDirectFlights() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            FlightSearchViewModel3 results = results(main).getFlightResultListViewModel();
            List<FlightOfferItem> byPrice = endedSearchRows(results);

            // The toolbar's filter item opens the filter screen; the non-stop chip and the submit button narrow the list.
            ((Toolbar) main.findViewById(R.id.dfcontrols)).getMenu().performIdentifierAction(R.id.filter, 0);
            waitFor(() -> shown(main) instanceof FilterFragment);
            waitFor(() -> main.findViewById(R.id.cNonStop).isEnabled());
            main.findViewById(R.id.cNonStop).performClick();
            main.findViewById(R.id.button_search).performClick();
            waitFor(() -> shown(main) instanceof FlightResultListFragment && rows(results).size() < byPrice.size());

            // The server's two direct flights on the route stay, the connections go.
            List<FlightOfferItem> direct = rows(results);
            assertEquals(2, direct.size());
            for (FlightOfferItem row : direct) assertEquals(0, row.getOutStops());
        } finally {
            server.stop();
        }
    }
}

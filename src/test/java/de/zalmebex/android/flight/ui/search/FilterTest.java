package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.comfort.ComfortClass;
import app.flight.search.FlightOfferItem;
import app.flight.search.FlightSearchViewModel3;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.FilterFragment;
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

/** The results' filter screen narrows the list: the non-stop chip, applied with the submit button, leaves the direct flights. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Test
    public void nonStopFilterLeavesTheDirectFlights() throws Exception {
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
            FlightSearchViewModel3 results = ((FlightResultListFragment) shown(main)).getFlightResultListViewModel();
            // The search has ended when the progress is finished; the list is then sorted by price.
            waitFor(() -> results.snackbarEvent.getValue() != null && rows(results).size() > 1);
            List<FlightOfferItem> byPrice = rows(results);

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

    private static List<FlightOfferItem> rows(FlightSearchViewModel3 results) {
        List<FlightOfferItem> rows = new ArrayList<>();
        if (results.messageState.getValue() != null) {
            for (Object row : results.messageState.getValue().flightOfferViewDataList) rows.add((FlightOfferItem) row);
        }
        return rows;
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

package de.zalmebex.android.flight.ui.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.comfort.ComfortClass;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.WatchlistResultListFragment;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.LocalServer;

/** A search saved to the watchlist is listed on the watchlist tab's searches page; a tap opens its results in watchlist mode. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistTabTest {

    @Test
    public void watchlistTabListsTheSavedSearch() throws Exception {
        MainActivity main = AppStart.main();

        // Saved as the search repository saves one (the saved flag set, the row inserted when new).
        Search search = new Search(1, 0, 0, FlightType.RETURN, ComfortClass.ECONOMY, "BER", "LHR",
                new Date(1_800_000_000_000L), "LHR", "BER", new Date(1_800_600_000_000L));
        AppStart.saveSearch(search, null, Boolean.TRUE, null);

        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.findViewById(R.id.navigation_watchlist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_watchlist, main.getNavController().getCurrentDestination().getId());

        BookmarkedSearchesFragment page = null;
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment child : AppStart.shown(main).getChildFragmentManager().getFragments()) {
                if (child instanceof BookmarkedSearchesFragment) page = (BookmarkedSearchesFragment) child;
            }
            if (page != null && !page.searchesView.getDisplayedSearches().isEmpty()) break;
        }
        List<Search> shown = page.searchesView.getDisplayedSearches();
        assertEquals(1, shown.size());
        assertEquals("LHR", shown.get(0).outboundAirportArrivalIata);
        assertTrue(shown.get(0).isSaved);
        TextView count = page.searchesView.findViewById(R.id.searches_number);
        assertTrue(count.getText().toString(), count.getText().toString().contains("1"));
        RecyclerView list = page.searchesView.findViewById(R.id.searches_list);
        AppStart.layOut(list);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.watchlist_search_title);
        assertEquals("BER – LHR – BER", title.getText().toString());
    }

    @Test
    public void savedSearchOpensItsResultsInWatchlistMode() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            MainActivity main = AppStart.main();
            // The search of the case above (one stored row either way: the suite's tests share the database).
            AppStart.saveSearch(new Search(1, 0, 0, FlightType.RETURN, ComfortClass.ECONOMY, "BER", "LHR",
                    new Date(1_800_000_000_000L), "LHR", "BER", new Date(1_800_600_000_000L)), null, Boolean.TRUE, null);
            RecyclerView list = AppStart.searchesPage(main).searchesView.findViewById(R.id.searches_list);
            AppStart.layOut(list);
            // The search never completed, so it runs again against the server before its results open.
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            AppStart.await(() -> AppStart.shown(main) instanceof WatchlistResultListFragment);
            RecyclerView rows = AppStart.shown(main).requireView().findViewById(R.id.rv_content);
            AppStart.await(() -> rows.getAdapter().getItemCount() > 0);
            AppStart.layOut(rows);
            // Each row is one of the server's round trips on the route.
            assertEquals("BER", ((TextView) rows.getChildAt(0).findViewById(R.id.offer_out_dep_iata)).getText().toString());
            assertEquals("LHR", ((TextView) rows.getChildAt(0).findViewById(R.id.offer_out_arr_iata)).getText().toString());
            // Back leads to the watchlist it came from, not to the search form.
            main.getOnBackPressedDispatcher().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.id.navigation_watchlist, main.getNavController().getCurrentDestination().getId());
        } finally {
            server.stop();
        }
    }
}

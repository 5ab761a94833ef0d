package de.zalmebex.android.flight.ui.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import app.comfort.ComfortClass;
import app.consent.EntityInsertAdapter;
import app.consent.EntityInsertAdapter2;
import app.search.FlightUpdateAction;
import app.search.SearchRepository;
import app.search2.Offer;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;
import de.zalmebex.android.flight.ui.watchlist.flights.BookmarkedFlightsFragment;
import de.zalmebex.android.flight.ui.watchlist.flights.WatchlistFlightsView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The watchlist tab's flights page lists a bookmarked flight; its row's menu removes it from the watchlist. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkedFlightsTest {

    @Test
    public void flightsPageListsAndRemovesTheBookmarkedFlight() throws Exception {
        MainActivity main = AppStart.main();
        SearchRepository repository = ((FlightApplication) RuntimeEnvironment.getApplication()).getComponent().searchRepository();
        Search search = new Search(1, 0, 0, FlightType.ONEWAY, ComfortClass.ECONOMY, "BER", "LHR",
                new Date(1_900_000_000_000L), null, null, null);
        AppStart.saveSearch(search, 80.0, null, null);
        Flight flight = new Flight("BER-LHR-0900", search.id, null, "BER", new Date(1_900_000_000_000L), 1_900_000_000_000L,
                "BA", 6_300_000L, "LHR", new Date(1_900_006_300_000L), 1_900_006_300_000L, 0, null, 1,
                null, null, null, null, null, null, null, null, null, null, null, null);
        // Stored with its offer as a search result stores them (OfferSaveTask), then bookmarked as the flight details' bookmark does
        // (FlightUpdater's action).
        flight.flightId = ((EntityInsertAdapter2) repository.getDbHandler().getDatabase().getFlightDao().__insertAdapterOfFlight)
                .insertAndReturnId(flight);
        ((EntityInsertAdapter) repository.getDbHandler().getDatabase().getHotelDao().payload)
                .insertAndReturnId(new Offer("booking-1", flight.flightId, "EUR", "https://example.org/book", 89.0, 1, 0));
        new FlightUpdateAction(flight, repository.getSearchDao(), 0).invoke();

        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.navigation_watchlist);
        ShadowLooper.idleMainLooper();
        TabLayout tabs = main.findViewById(R.id.watchlist_tab_layout);
        tabs.getTabAt(1).select();
        WatchlistFlightsView[] view = new WatchlistFlightsView[1];
        AppStart.await(() -> {
            for (Fragment child : AppStart.shown(main).getChildFragmentManager().getFragments()) {
                if (child instanceof BookmarkedFlightsFragment && child.getView() != null) {
                    view[0] = child.getView().findViewById(R.id.watchlist_flights_view);
                }
            }
            return view[0] != null && view[0].getDisplayedFlights().size() == 1;
        });
        assertEquals(flight.flightId, view[0].getDisplayedFlights().get(0).flightId);
        TextView title = view[0].findViewById(R.id.watchlist_flights_title);
        assertTrue(title.getText().toString(), title.getText().toString().contains("1"));

        // The row's menu: remove.
        RecyclerView list = view[0].findViewById(R.id.watchlist_flights_list_view);
        AppStart.layOut(list);
        ((app.watchlist.FlightViewHolder) list.findViewHolderForAdapterPosition(0)).cardView.performClick();
        ListView entries = AppStart.popupEntries();
        int remove = -1;
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) entries.getAdapter().getItem(i)).getItemId() == R.id.watchlistRemoveAction) remove = i;
        }
        entries.performItemClick(entries.getAdapter().getView(remove, null, entries), remove, remove);
        AppStart.await(() -> view[0].getDisplayedFlights().isEmpty());
        assertTrue(title.getText().toString(), title.getText().toString().contains("0"));
    }
}

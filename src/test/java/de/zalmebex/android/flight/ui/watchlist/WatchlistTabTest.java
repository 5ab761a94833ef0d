package de.zalmebex.android.flight.ui.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import app.comfort.ComfortClass;
import app.search.SearchRepository;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment;

import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A search saved to the watchlist is listed on the watchlist tab's searches page. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistTabTest {

    @Test
    public void watchlistTabListsTheSavedSearch() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "de.zalmebex.android.flight.com.squareup.picasso");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Saved as the search repository saves one (the saved flag set, the row inserted when new).
        FlightApplication app = (FlightApplication) RuntimeEnvironment.getApplication();
        SearchRepository repository = app.getComponent().searchRepository();
        Search search = new Search(1, 0, 0, FlightType.RETURN, ComfortClass.ECONOMY, "BER", "LHR",
                new Date(1_800_000_000_000L), "LHR", "BER", new Date(1_800_600_000_000L));
        SearchRepository.updateSearch$default(repository, search, null, null, null, null, Boolean.TRUE,
                null, null, null, null, new Continuation<Object>() {
                    @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
                    @Override public void resumeWith(Object result) { }
                }, 0);

        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.findViewById(R.id.navigation_watchlist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_watchlist, main.getNavController().getCurrentDestination().getId());

        BookmarkedSearchesFragment page = null;
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.watchlist_search_title);
        assertEquals("BER – LHR – BER", title.getText().toString());
    }
}

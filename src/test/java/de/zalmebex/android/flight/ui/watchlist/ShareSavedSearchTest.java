package de.zalmebex.android.flight.ui.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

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
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A saved search is shared from its row's menu on the watchlist tab: the system's share chooser opens with its text. */
@RunWith(RobolectricTestRunner.class)
public class ShareSavedSearchTest {

    @Test
    public void savedSearchRowSharesTheSearch() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "de.zalmebex.android.flight.com.squareup.picasso");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlightApplication app = (FlightApplication) RuntimeEnvironment.getApplication();
        Search search = new Search(2, 0, 0, FlightType.RETURN, ComfortClass.ECONOMY, "BER", "LHR",
                new Date(1_900_000_000_000L), "LHR", "BER", new Date(1_900_600_000_000L));
        SearchRepository.updateSearch$default(app.getComponent().searchRepository(), search, null, null, null, 99.0,
                Boolean.TRUE, null, null, null, null, new Continuation<Object>() {
                    @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
                    @Override public void resumeWith(Object result) { }
                }, 0);

        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.navigation_watchlist);
        BookmarkedSearchesFragment[] page = new BookmarkedSearchesFragment[1];
        await(() -> {
            Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (child instanceof BookmarkedSearchesFragment) page[0] = (BookmarkedSearchesFragment) child;
            }
            return page[0] != null && page[0].searchesView.getDisplayedSearches().size() == 1;
        });

        RecyclerView list = page[0].searchesView.findViewById(R.id.searches_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.watchlist_search_menu).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView entries = findListView(popup.getContentView());
        entries.performItemClick(entries.getAdapter().getView(1, null, entries), 1, 1);

        Intent[] started = new Intent[1];
        await(() -> started[0] != null || (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("BER") && text.contains("LHR") && text.contains("2 "));
    }

    private static ListView findListView(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}

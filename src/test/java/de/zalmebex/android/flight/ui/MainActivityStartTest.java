package de.zalmebex.android.flight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.LocalServer;

/**
 * The launcher starts: the application builds its component, MainActivity injects its view models and shows the
 * bottom navigation, and the search tab opens the search form; the bar marks the open tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void launcherOpensTheSearchTab() {
        MainActivity main = AppStart.main();

        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        assertEquals(4, nav.getMenu().size());
        assertEquals(R.id.navigation_search, main.getNavController().getCurrentDestination().getId());
        Fragment shown = AppStart.shown(main);
        assertTrue(String.valueOf(shown), shown instanceof SearchFormFragment);
    }

    /** The bottom navigation marks the open tab: the search tab at the start, then each tab chosen on it. */
    @Test
    public void theOpenTabIsTheCheckedOne() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            MainActivity main = AppStart.main();
            AppStart.await(AppStart.ready(main));
            BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
            assertTrue(nav.getMenu().findItem(R.id.navigation_search).isChecked());

            for (int tab : new int[] {R.id.navigation_flight_deals, R.id.navigation_watchlist,
                    R.id.navigation_my_zalmebex, R.id.navigation_search}) {
                Fragment before = AppStart.shown(main);
                nav.setSelectedItemId(tab);
                AppStart.await(() -> AppStart.shown(main) != before && AppStart.shown(main).isResumed());
                assertTrue(nav.getMenu().findItem(tab).isChecked());
            }
        } finally {
            server.stop();
        }
    }
}

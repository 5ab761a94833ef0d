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

/**
 * The launcher starts: the application builds its component, MainActivity injects its view models and shows the
 * bottom navigation, and the search tab opens the search form.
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
}

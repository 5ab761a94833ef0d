package de.zalmebex.android.flight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher starts: the application builds its component, MainActivity injects its view models and shows the
 * bottom navigation, and the search tab opens the search form.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void launcherOpensTheSearchTab() {
        // A device creates the image loader's provider from the manifest before the activity; Robolectric doesn't.
        Robolectric.setupContentProvider(PicassoProvider.class, "de.zalmebex.android.flight.com.squareup.picasso");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        assertEquals(4, nav.getMenu().size());
        assertEquals(R.id.navigation_search, main.getNavController().getCurrentDestination().getId());
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(shown), shown instanceof SearchFormFragment);
    }
}

package app.shell;

import android.view.MenuItem;

import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;

import androidx.navigation.ui.NavigationUI;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import ui.fragment.MainTab;

/**
 * Handles item selection from the bottom navigation bar: records the
 * selected {@link MainTab} and navigates to the item's destination.
 */
public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemReselectedListener {
    public final MainActivity activity;

    /**
     * Creates a new listener bound to the given activity.
     *
     * @param activity The MainActivity on which to execute navigation actions
     */
    public BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity mainActivity = activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        NavController navigationController = mainActivity.getNavController();

        // Ids not listed leave selectedTab as it was, but navigation still runs for them.
        switch (menuItem.getItemId()) {
            case R.id.navigation_flight_deals:
                mainActivity.getBottomNavigationViewModel().setSelectedTab(MainTab.DEALS);
                break;
            case R.id.navigation_my_zalmebex:
                mainActivity.getBottomNavigationViewModel().setSelectedTab(MainTab.MY_ZALMEBEX);
                break;
            case R.id.navigation_search:
                mainActivity.getBottomNavigationViewModel().setSelectedTab(MainTab.SEARCH);
                break;
            // The same id whose badge MainActivityObserver kind 4 removes.
            case R.id.navigation_watchlist:
                mainActivity.getBottomNavigationViewModel().setSelectedTab(MainTab.WATCHLIST);
                break;
        }

        Intrinsics.checkNotNullParameter(navigationController, "navController");
        // The tab is recorded before navigating, so it changes even when navigate returns false;
        // that result is what the bar receives.
        return NavigationUI.onNavDestinationSelected(menuItem, navigationController);
    }

    /** Selecting the current tab again opens its start screen again. */
    public void onNavigationItemReselected(MenuItem menuItem) {
        onNavigationItemSelected(menuItem);
    }
}

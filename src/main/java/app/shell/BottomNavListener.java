package app.shell;

import android.view.MenuItem;

import androidx.navigation.NavController;

import bottomnav.OnItemSelectedListener;
import bottomnav.OnNavigationItemSelectedListener;

import de.zalmebex.android.flight.ui.MainActivity;

import menunav.MenuNavigation;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import ui.fragment.MainTab;

/**
 * Handles item selection from the bottom navigation bar: records the
 * selected {@link MainTab} and navigates to the item's destination.
 */
public final class BottomNavListener implements OnItemSelectedListener, OnNavigationItemSelectedListener {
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
        KProperty[] kPropertyArr = MainActivity.delegatedProperties;
        MainActivity mainActivity = activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        NavController navigationController = mainActivity.getNavController();

        // Ids not listed leave selectedTab as it was, but navigation still runs for them.
        switch (menuItem.getItemId()) {
            case 2131296555:
                mainActivity.getTabViewModel().selectedTab = MainTab.DEALS;
                break;
            case 2131296556:
                mainActivity.getTabViewModel().selectedTab = MainTab.MY_ZALMEBEX;
                break;
            case 2131297587:
                mainActivity.getTabViewModel().selectedTab = MainTab.SEARCH;
                break;
            // The same id whose badge MainActivityObserver kind 4 removes.
            case 2131297159:
                mainActivity.getTabViewModel().selectedTab = MainTab.WATCHLIST;
                break;
        }

        Intrinsics.checkNotNullParameter(navigationController, "navController");
        // The tab is recorded before navigating, so it changes even when navigate returns false;
        // that result is what the bar receives.
        return MenuNavigation.navigate(menuItem, navigationController);
    }
}

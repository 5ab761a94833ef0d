/*
 * Shows the user's flight lists as three tabbed pages: last searches, stored searches and stored
 * offers. Each page is a fragment built from the services, session and install id that onCreate
 * reads from the launching intent. The tabs and the pager adapter are built only from
 * onCreateOptionsMenu, because both the tab listener and the edit action change the menu's first
 * item. The fields currentPosition, inEditMode and menu are shared between tab selection and the
 * edit action. The edit item opens an editor on pages that implement ContentEditor and deletes
 * content on pages that implement ContentDeleter.
 */
package de.zalmebex.android.flight.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.analytics.MyFlightsActivityAnalytics;
import de.zalmebex.android.flight.analytics.ScreenIndex;
import de.zalmebex.android.flight.analytics.TrackerProvider;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.fragments.SearchHistoryFragment;
import de.zalmebex.android.flight.fragments.WatchlistResultOfferFragment;
import de.zalmebex.android.flight.fragments.WatchlistSearchFragment;
import de.zalmebex.android.flight.io.DatabaseWrapper;

public class MyFlightsActivity extends AbstractActivity {

    /**
     * Positions match the order in which tabs are added and the adapter's page positions;
     * trackChosenTab also uses them to pick the analytics event.
     */
    public static final int LAST_SEARCHES = 0;

    public static final int STORED_SEARCHES = 1;

    public static final int STORED_OFFERS = 2;

    ViewPager viewPager;

    private APIWrapper apiWrap;

    private DatabaseWrapper dbWrap;

    private APIServices services;

    private Session session;

    String installId;

    /**
     * True from the first edit press until the second press or a tab switch, which both restore
     * the edit icon and title.
     */
    boolean inEditMode = false;

    /**
     * Kept from onCreateOptionsMenu so that the tab listener can reset item 0, the edit item, when
     * the user leaves a tab.
     */
    Menu menu;

    FragmentPagerAdapter adapter;

    /**
     * Stays -1 until createTabLayout sets it to 0; afterwards it always holds the selected page
     * index passed to adapter.getItem.
     */
    int currentPosition = -1;

    public APIWrapper getApiWrap() {
        return apiWrap;
    }

    public DatabaseWrapper getDbWrap() {
        return dbWrap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.trackScreen(ScreenIndex.MYFLIGHTS);

        setContentView(R.layout.activity_my_flights);

        Intent intent = getIntent();
        // With no intent the method returns early, so services, session, installId, both wrappers
        // and the toolbar setup are all skipped.
        if (intent == null) {
            return;
        }
        services = (APIServices) intent.getSerializableExtra("k15");
        session = (Session) intent.getSerializableExtra("k2");
        installId = intent.getStringExtra("k13");
        apiWrap = new APIWrapper(this);
        dbWrap = new DatabaseWrapper(FlightApplication.get());

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public Analytics createAnalytics(TrackerProvider trackerProvider) {
        return new MyFlightsActivityAnalytics(trackerProvider.provideGoogleAnalyticsTracker());
    }

    /**
     * Builds the tabs, the selection listener and the caching adapter, then links the pager and
     * tabs in both directions.
     */
    private void createTabLayout(final APIServices services, final Session session) {
        viewPager = (ViewPager) findViewById(R.id.my_flights_viewpager);
        TabLayout tabs = (TabLayout) findViewById(R.id.my_flights_tabs);
        // Clears tabs left from an earlier call, since this runs every time the options menu is
        // created.
        tabs.removeAllTabs();
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Leave edit mode of the tab being left
                if (adapter != null) {
                    // getItem returns the cached instance, so closeEditor reaches the fragment the
                    // user actually sees rather than a fresh copy.
                    Fragment fragment = adapter.getItem(currentPosition);
                    if (fragment instanceof ContentEditor) {
                        MenuItem item = menu.getItem(0);
                        item.setIcon(ContextCompat.getDrawable(MyFlightsActivity.this, R.drawable.ic_edit));
                        item.setTitle(R.string.actions_edit);
                        inEditMode = false;
                        ((ContentEditor) fragment).closeEditor();
                    }
                }
                int position = tab.getPosition();
                trackChosenTab(position);
                // Tab clicks move the pager here; swipes move the tabs through the page change
                // listener added below, which then calls back into this method.
                viewPager.setCurrentItem(position);
                currentPosition = position;
            }

            private void trackChosenTab(final int position) {
                // Any position other than 0 or 1 falls through to the stored-offers event,
                // matching the adapter's default page.
                switch (position) {
                    case LAST_SEARCHES:
                        analytics.trackEvent(EventIndex.MYFLIGHTS_LAST_SEARCHES);
                        break;
                    case STORED_SEARCHES:
                        analytics.trackEvent(EventIndex.MYFLIGHTS_STORED_SEARCHES);
                        break;
                    case STORED_OFFERS:
                    default:
                        analytics.trackEvent(EventIndex.MYFLIGHTS_STORED_OFFER);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        newTab(tabs, R.string.search_history_caption);
        newTab(tabs, R.string.tab_searches);
        newTab(tabs, R.string.tab_offers);

        // Each fragment is cached after its first creation or restore, so the activity's own getItem
        // calls return the same instance that the pager shows.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            // One cache slot per page, filled by instantiateItem or getItem; once a slot is set,
            // getItem returns it instead of building a new fragment.
            private Fragment fragment0;
            private Fragment fragment1;
            private Fragment fragment2;

            @Override
            public int getCount() {
                // Three pages, one for each tab added above.
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The superclass reuses a fragment already attached under the pager's tag, for
                // example after a restore, and only otherwise calls getItem; the slot is
                // overwritten with whichever instance is shown.
                Fragment shown = (Fragment) super.instantiateItem(container, position);
                switch (position) {
                    case LAST_SEARCHES:
                        fragment0 = shown;
                        break;
                    case STORED_SEARCHES:
                        fragment1 = shown;
                        break;
                    default:
                        fragment2 = shown;
                        break;
                }
                return shown;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                Bundle bundle;
                // The pages take different arguments: search history gets only services, stored
                // searches add analytics, and stored offers add the session and install id as
                // well.
                switch (position) {
                    case LAST_SEARCHES:
                        if (fragment0 != null) {
                            return fragment0;
                        }
                        bundle = new Bundle();
                        bundle.putSerializable("k15", services);

                        fragment = new SearchHistoryFragment();
                        fragment.setArguments(bundle);
                        fragment0 = fragment;
                        return fragment;
                    case STORED_SEARCHES:
                        if (fragment1 != null) {
                            return fragment1;
                        }
                        bundle = new Bundle();
                        bundle.putSerializable("k15", services);
                        bundle.putSerializable("k7", analytics);
                        fragment = new WatchlistSearchFragment();
                        fragment.setArguments(bundle);
                        fragment1 = fragment;
                        return fragment;

                    case STORED_OFFERS:
                    default:
                        if (fragment2 != null) {
                            return fragment2;
                        }
                        bundle = new Bundle();

                        bundle.putSerializable("k15", services);
                        bundle.putSerializable("k2", session);
                        bundle.putSerializable("k7", analytics);
                        bundle.putString("k13", installId);

                        fragment = new WatchlistResultOfferFragment();
                        fragment.setArguments(bundle);
                        fragment2 = fragment;
                        return fragment;
                }
            }
        };

        // A swipe selects the matching tab, and onTabSelected then calls setCurrentItem with the
        // same position and tracks the event.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        viewPager.setAdapter(adapter);

        // Matches the pager, which starts on page 0 once the adapter is set.
        currentPosition = 0;
    }

    private static void newTab(final TabLayout tabs, final int captionRes) {
        TabLayout.Tab tab = tabs.newTab();
        tab.setText(captionRes);
        tabs.addTab(tab);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.my_flights_menu, menu);
        this.menu = menu;
        // The menu field is already set at this point, so the tab listener can safely reach menu
        // item 0.
        createTabLayout(services, session);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() != R.id.menu_edit) {
            return super.onOptionsItemSelected(item);
        }

        // The edit item toggles between opening the editor and deleting the selection
        Fragment fragment = adapter.getItem(currentPosition);
        // A ContentEditor page needs two presses: the first hides the icon, shows the delete title
        // and opens the editor; the second restores the edit icon and deletes the content.
        if (fragment instanceof ContentEditor) {
            if (!inEditMode) {
                item.setIcon(null);
                item.setTitle(R.string.actions_delete);
                inEditMode = true;
                ((ContentEditor) fragment).openEditor();
            } else {
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_edit));
                item.setTitle(R.string.actions_edit);
                inEditMode = false;
                ((ContentDeleter) fragment).deleteContent();
            }
        } else if (fragment instanceof ContentDeleter) {
            item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_edit));
            item.setTitle(R.string.actions_edit);
            inEditMode = false;
            ((ContentDeleter) fragment).deleteContent();
        }
        // Returns true even when the current page supports neither interface, so the press counts
        // as handled and does nothing.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Tracked before super, which may finish the activity.
        analytics.trackEvent(EventIndex.MYFLIGHTS_BACKPRESS);
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // adapter is created only in createTabLayout, which runs from onCreateOptionsMenu.
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the content of the visible tab
        adapter.getItem(currentPosition).onActivityCreated(null);
    }
}

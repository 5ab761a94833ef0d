/*
 * Shows imprint, terms and privacy as three tabs over a ViewPager, each page a LegalFragment that
 * gets the API services from intent extra "k15". The tabs are added by hand and linked both ways:
 * selecting a tab moves the pager, and a page change updates the tab and records a screen view.
 * Tab order, the position constants and the adapter's switch must agree: 0 imprint, 1 terms, 2
 * privacy.
 */
package de.zalmebex.android.flight.activities;

import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.LegalActivityAnalytics;
import de.zalmebex.android.flight.analytics.ScreenIndex;
import de.zalmebex.android.flight.analytics.TrackerProvider;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.fragments.LegalFragment;

public class LegalActivity extends AbstractActivity {

    /**
     * Pager positions shared by the tab order, the analytics switch and the adapter; changing one
     * means changing all three.
     */
    private static final int IMPRINT = 0;
    private static final int TERMS = 1;
    private static final int PRIVACY = 2;

    /**
     * Package-private so the adapter can hand it to each fragment; it stays null if the intent has
     * no "k15" extra.
     */
    APIServices services;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_legal);

        services = (APIServices) getIntent().getSerializableExtra("k15");

        final Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle(getString(R.string.text_menu_title_legal));
        // A toolbar tap acts like the back button.
        toolbar.setOnClickListener(view -> {
            onBackPressed();
        });

        setupView();
    }

    @Override
    public Analytics createAnalytics(TrackerProvider trackerProvider) {
        return new LegalActivityAnalytics(trackerProvider.provideGoogleAnalyticsTracker());
    }

    private void setupView() {
        final TabLayout tabLayout = findViewById(R.id.tabs);
        // Registered before the tabs are added, so every tab selection, including later ones,
        // moves the pager to the same index.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener((ViewPager) findViewById(R.id.main_pager)));
        newTab(tabLayout, R.string.legal_fragment_tab_text_imprint);
        newTab(tabLayout, R.string.legal_fragment_tab_text_terms);
        newTab(tabLayout, R.string.legal_fragment_tab_text_privacy);

        final ViewPager viewPager = findViewById(R.id.main_pager);
        viewPager.setAdapter(new MenuPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Only the three known positions are tracked; any other position records nothing.
                switch (position) {
                    case IMPRINT:
                        analytics.trackScreen(ScreenIndex.LEGAL_IMPRINT);
                        break;
                    case TERMS:
                        analytics.trackScreen(ScreenIndex.LEGAL_TERMS);
                        break;
                    case PRIVACY:
                        analytics.trackScreen(ScreenIndex.LEGAL_PRIVACY);
                        break;
                }
            }
        });
    }

    private void newTab(final TabLayout tabLayout, @StringRes int stringResource) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(stringResource);
        tabLayout.addTab(tab);
    }

    /**
     * Supplies one {@link LegalFragment} per tab: imprint, terms and privacy.
     */
    static class MenuPagerAdapter extends FragmentPagerAdapter {

        /**
         * Used only to read the activity's services when each fragment is built.
         */
        final LegalActivity activity;

        MenuPagerAdapter(final LegalActivity activity, final FragmentManager fragmentManager) {
            super(fragmentManager);
            this.activity = activity;
        }

        @Override
        public Fragment getItem(final int position) {

            // Position 2, and any position outside 0 to 1, gives the privacy page.
            switch (position) {
                case IMPRINT:
                    return newFragment(LegalFragment.Type.IMPRINT);
                case TERMS:
                    return newFragment(LegalFragment.Type.TERMS);
                default:
                    return newFragment(LegalFragment.Type.PRIVACY);
            }
        }

        @Override
        public int getCount() {
            // Must match the three tabs added in setupView, or tabs and pages fall out of step.
            return 3;
        }

        /**
         * Each call builds a new fragment carrying the services under "k15" and the page type
         * under "k17"; FragmentPagerAdapter calls getItem only when it holds no fragment for that
         * position.
         */
        private Fragment newFragment(final LegalFragment.Type type) {
            final Bundle arguments = new Bundle();
            arguments.putSerializable("k15", this.activity.services);
            arguments.putSerializable("k17", type);

            Fragment newFragment = new LegalFragment();
            newFragment.setArguments(arguments);

            return newFragment;
        }
    }

}

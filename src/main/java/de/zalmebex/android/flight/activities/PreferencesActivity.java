/*
 * Shows one of three preference screens, chosen by the launching intent's data string: privacy,
 * notifications, or main when the string matches neither. The toolbar title is set to match, and
 * the chosen fragment replaces the contents of the frame container. Back either goes back normally
 * or returns to the search form, depending on the fragment in that container.
 */
package de.zalmebex.android.flight.activities;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import androidx.appcompat.widget.Toolbar;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.PreferencesActivityAnalytics;
import de.zalmebex.android.flight.analytics.ScreenIndex;
import de.zalmebex.android.flight.analytics.TrackerProvider;
import de.zalmebex.android.flight.fragments.DataProtectionPreferencesFragment;
import de.zalmebex.android.flight.fragments.MainPreferencesFragment;
import de.zalmebex.android.flight.fragments.NotificationsPreferencesFragment;
import de.zalmebex.android.flight.utils.FragmentOnTop;

import org.apache.commons.lang3.StringUtils;

public class PreferencesActivity extends AbstractActivity {

    public static final String MODE_PRIVACY = "privacy";

    public static final String MODE_NOTIFICATIONS = "notifications";

    public static final String PREFERENCES_NAME = "FLIGHT_PREFERENCES";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.trackScreen(ScreenIndex.PREFERENCES);
        setContentView(R.layout.activity_preferences);

        Toolbar toolbar = (Toolbar) findViewById(R.id.preferences_toolbar);
        // Any tap on the toolbar acts like the back key.
        toolbar.setOnClickListener(view -> onBackPressed());

        PreferenceFragment subSettingsFragment;
        // defaultString turns a missing data string into an empty one, so equals cannot fail on
        // null and such an intent gets the main screen.
        String mode = StringUtils.defaultString(getIntent().getDataString());

        if (mode.equals(MODE_PRIVACY)) {
            toolbar.setTitle(R.string.preferencesActivity_title_dataProtection);
            subSettingsFragment = new DataProtectionPreferencesFragment();
        } else if (mode.equals(MODE_NOTIFICATIONS)) {
            Bundle bundle = new Bundle();
            // Only the notifications screen gets the analytics object, under "k7".
            bundle.putSerializable("k7", analytics);
            subSettingsFragment = new NotificationsPreferencesFragment();
            subSettingsFragment.setArguments(bundle);
            toolbar.setTitle(getString(R.string.preferencesActivity_title_notifications));
        } else {
            subSettingsFragment = new MainPreferencesFragment();
            toolbar.setTitle(R.string.preferencesActivity_title_main);
        }

        // Uses the platform fragment manager because these preference fragments are android.app
        // fragments.
        getFragmentManager().beginTransaction()
            .replace(R.id.frameContainer, subSettingsFragment).commit();
    }

    @Override
    public Analytics createAnalytics(TrackerProvider trackerProvider) {
        return new PreferencesActivityAnalytics(trackerProvider.provideGoogleAnalyticsTracker());
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getFragmentManager().findFragmentById(R.id.frameContainer);

        // A FragmentOnTop screen goes back normally, with the given enter and exit animations.
        if (currentFragment instanceof FragmentOnTop) {
            super.onBackPressed();
            overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
            return;
        }
        // Any other screen returns to the search form: CLEAR_TOP removes the activities above an
        // existing FormularActivity, and this activity finishes.
        Intent intent = new Intent(this, FormularActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void setActionBarTitle(String title) {
        // Only sets the title when a support action bar is present; otherwise the call does
        // nothing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }
}

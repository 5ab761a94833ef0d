package de.zalmebex.android.flight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.reise.utils.Util;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The form's settings item opens the preferences: the radius picked there is the one the airport screen reads for
 * nearby airports, the region picked there opens that site's database, and turning off user data on the data
 * protection screen turns off crash reports too.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /** Opened here, on one thread, before the screens' background jobs ask for it at the same time. */
    @Before
    public void openDatabase() {
        Database.get(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeDatabase() throws Exception {
        SharedDatabase.close();
    }

    @Test
    public void radiusPickedInSettingsIsTheNearbyAirportsRange() {
        PreferenceFragment main = settings(settingsIntent());
        tapRow(main, "geospatial");
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("50 " + main.getString(R.string.miles), main.findPreference("geospatial").getSummary());
        assertEquals(50, RuntimeEnvironment.getApplication().getSharedPreferences("flight_visit", Context.MODE_PRIVATE)
                .getInt("geospatial", 100));
    }

    @Test
    public void regionPickedInSettingsOpensThatSitesDatabase() {
        PreferenceFragment main = settings(settingsIntent());
        tapRow(main, "searchregion");
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
        shadowOf(Looper.getMainLooper()).idle();

        Context app = RuntimeEnvironment.getApplication();
        assertEquals("en_GB",
                app.getSharedPreferences("FLIGHT_PREFERENCES", Context.MODE_PRIVATE).getString("searchregion", ""));
        assertTrue(Database.get(app).getReadableDatabase().getPath().endsWith("/flight_en_GB.db"));
    }

    @Test
    public void userDataTurnedOffInDataProtectionTurnsOffCrashReports() {
        PreferencesActivity main = (PreferencesActivity) settings(settingsIntent()).getActivity();
        tapRow((PreferenceFragment) main.getFragmentManager().findFragmentById(R.id.frameContainer), "dataprotection");
        PreferenceFragment privacy = settings(shadowOf(main).getNextStartedActivity());
        tapRow(privacy, "userdata");

        assertFalse(Util.isPreferenceEnabled(privacy.getActivity(), Util.Permission.SEND_USER_DATA));
        assertFalse(Util.isPreferenceEnabled(privacy.getActivity(), Util.Permission.SEND_CRASHREPORTS));
        SwitchPreference crashReports = (SwitchPreference) privacy.findPreference("crashreports");
        assertFalse(crashReports.isChecked() || crashReports.isEnabled());
    }

    static Intent settingsIntent() {
        FormularActivity form = Robolectric.buildActivity(FormularActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView menu = form.findViewById(R.id.layout_navigation_view);
        menu.getMenu().performIdentifierAction(R.id.menu_settings, 0);
        return shadowOf(form).getNextStartedActivity();
    }

    static PreferenceFragment settings(Intent intent) {
        assertEquals(PreferencesActivity.class.getName(), intent.getComponent().getClassName());
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.frameContainer);
    }

    /** Taps the screen's list row that shows the preference with the given key. */
    static void tapRow(PreferenceFragment fragment, String key) {
        Preference preference = fragment.findPreference(key);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        int row = 0;
        while (list.getAdapter().getItem(row) != preference) row++;
        list.performItemClick(null, row, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

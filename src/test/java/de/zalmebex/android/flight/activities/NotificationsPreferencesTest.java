package de.zalmebex.android.flight.activities;

import static de.zalmebex.android.flight.activities.PreferencesTest.settings;
import static de.zalmebex.android.flight.activities.PreferencesTest.settingsIntent;
import static de.zalmebex.android.flight.activities.PreferencesTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import de.zalmebex.android.flight.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The preferences' notifications screen (the German site offers it): a switch keeps the state it was switched to,
 * the other one stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class NotificationsPreferencesTest {

    @After
    public void closeDatabase() throws Exception {
        SharedDatabase.close();
    }

    @Test
    public void dealsNotificationSwitchStaysAsSet() {
        PreferencesActivity main = (PreferencesActivity) settings(settingsIntent()).getActivity();
        tapRow((PreferenceFragment) main.getFragmentManager().findFragmentById(R.id.frameContainer), "notifications");
        PreferenceFragment notifications = settings(shadowOf(main).getNextStartedActivity());
        String deals = notifications.getString(R.string.pref_send_deals);
        String priceDrops = notifications.getString(R.string.pref_send_price_drops);
        boolean dealsBefore = ((SwitchPreference) notifications.findPreference(deals)).isChecked();
        boolean priceDropsBefore = ((SwitchPreference) notifications.findPreference(priceDrops)).isChecked();
        tapRow(notifications, deals);

        PreferenceFragment reopened = settings(new Intent(main, PreferencesActivity.class).setData(Uri.parse("notifications")));
        assertEquals(!dealsBefore, ((SwitchPreference) reopened.findPreference(deals)).isChecked());
        assertEquals(priceDropsBefore, ((SwitchPreference) reopened.findPreference(priceDrops)).isChecked());
    }
}

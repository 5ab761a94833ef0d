/*
 * Builds the main settings screen from one of two preference XML files and wires up its entries.
 * Changing the search region stores it, switches the locale, clears the airport cache, closes the
 * database and recreates the activity. Changing the radius updates the summary and stores the
 * value. The data-protection and notification entries restart PreferencesActivity with a data URI
 * naming the page, and the version entry shows the app version. The host must be a
 * PreferencesActivity, because onCreate casts to it.
 */
package de.zalmebex.android.flight.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceFragment;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.PreferencesActivity;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.models.Airports;
import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.reise.models.Site;

public class MainPreferencesFragment extends PreferenceFragment {

    /**
     * Keys of entries in the preference XML used by findPreference; SEARCHREGION and
     * GEOSPATIAL_RADIUS also serve as keys in the separate SharedPreferences files written here.
     */
    public final static String SEARCHREGION = "searchregion";
    public final static String GEOSPATIAL_RADIUS = "geospatial";
    public final static String DATAPROTECTION = "dataprotection";
    public static final String NOTIFICATIONS = "notifications"; //notification preferences
    public static final String ZALMEBEX_APP_VERSION = "zalmebex_app_version";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((PreferencesActivity) getActivity()).setActionBarTitle(getString(R.string.preferences_title));

        // the notification entry is only offered from Android O on and where the site uses notifications
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && Site.fromDefaultLocale().getConfig().useNotifications) {
            addPreferencesFromResource(R.xml.preferences_api25);
        } else {
            addPreferencesFromResource(R.xml.preferences);
        }

        // findPreference returns null for a key absent from the loaded file; the search region,
        // radius, data protection and version entries are used without a check, so both XML files
        // need them.
        final ListPreference searchregion = (ListPreference) findPreference(SEARCHREGION);
        searchregion.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference pref,
                                              Object newValue) {
                PreferencesActivity ctx = (PreferencesActivity) getActivity();
                // Skipped when the activity is gone or closing; the change is still accepted by
                // the return below.
                if (ctx != null && !ctx.isFinishing()) {
                    PreferencesActivity.class.getName();
                    String newValueText = "" + newValue;

                    {
                        // store settings for search region
                        SharedPreferences prefs = ctx.getSharedPreferences(
                                "FLIGHT_PREFERENCES", 0);

                        // apply writes to disk asynchronously, but the in-memory value is updated
                        // at once.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(SEARCHREGION, newValueText);
                        editor.apply();
                    }

                    // Order matters: the locale and the cached airports are reset and the database
                    // is closed before recreate, and Database.get is called again afterwards.
                    Util.changeLocale(getResources(), newValueText);

                    Airports.get().clear();
                    Database.close();

                    // recreate activity to update locale
                    ctx.recreate();

                    Database.get(ctx);
                    PreferencesActivity.class.getName();
                }

                // Returning true lets the ListPreference store the new value in its own storage
                // too.
                return true;
            }

        });


        final ListPreference geospatial = (ListPreference) findPreference(GEOSPATIAL_RADIUS);

        // The summary is the stored value, a space and the miles string, so a value of 50 shows as
        // "50 " followed by that string.
        geospatial.setSummary(geospatial.getValue() + " " + getString(R.string.miles));

        geospatial.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference,
                                              Object newValue) {
                // newValue must be an integer string, because parseInt throws otherwise; the value
                // goes to the "flight_visit" file, not the search-region file.
                geospatial.setSummary(Integer.parseInt(newValue.toString()) + " " + getString(R.string.miles));
                // AirportFragment reads the radius of its nearby airports from here.
                getActivity().getSharedPreferences("flight_visit", Context.MODE_PRIVATE).edit().putInt(GEOSPATIAL_RADIUS, Integer.parseInt(newValue.toString())).apply();

                return true;
            }
        });


        Preference dataprotection = findPreference(DATAPROTECTION);
        dataprotection.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {

                ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(getActivity(),
                        R.anim.activity_fade_in,
                        R.anim.activity_fade_out);

                Intent intent = new Intent(getActivity(), PreferencesActivity.class);

                // PreferencesActivity is started again with the data URI "privacy" and a fade-in
                // and fade-out animation; the notifications entry follows the same pattern with
                // its own key.
                intent.setData(Uri.parse("privacy"));
                ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
                return true;
            }
        });

        Preference notifications = findPreference(NOTIFICATIONS);

        // findPreference returns null when the loaded file has no notifications key, so the
        // listener is attached only when the entry exists.
        if (notifications != null) {
            notifications.setOnPreferenceClickListener(new OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {

                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(getActivity(),
                            R.anim.activity_fade_in,
                            R.anim.activity_fade_out);

                    Intent intent = new Intent(getActivity(), PreferencesActivity.class);
                    intent.setData(Uri.parse(NOTIFICATIONS));
                    ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
                    return true;
                }
            });
        }

        Preference appVersion = findPreference(ZALMEBEX_APP_VERSION);
        // The title is the appname string formatted with the version name from the shared reise
        // Util helper.
        appVersion.setTitle(getString(R.string.appname,
                de.zalmebex.android.reise.utils.Util.appVersionName(getActivity(), false)));
    }

}

/*
 * Shows the data-protection settings and keeps each switch in step with the permission stored
 * through Util: every switch starts from the stored value and writes its new value back when
 * changed. The crash-report switch depends on the user-data permission. It is enabled only while
 * user data may be sent, and turning user data off also unchecks it and stores crash reports as
 * off. The delete-account entry stays only for sites whose configuration uses SSO login, where
 * clicking it opens an info dialog; for other sites it is removed.
 */
package de.zalmebex.android.flight.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.utils.FragmentOnTop;
import de.zalmebex.android.reise.models.Site;
import de.zalmebex.android.reise.utils.Util;

public class DataProtectionPreferencesFragment extends PreferenceFragment implements FragmentOnTop {

    /**
     * Keys of entries in the preference XML, looked up with findPreference below.
     */
    public static final String CATEGORY_DATAPROTECTION = "dataprotection";
    public static final String SEND_CRASHREPORTS = "crashreports";
    public static final String SEND_CAMPAIGNDATA = "campaigndata";
    public static final String SEND_USERDATA = "userdata";
    public static final String DELETE_ACCOUNT = "deleteaccount";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences_dataprotection);

        // Read once for the initial state; later changes update the crash switch directly in the
        // user-data listener.
        boolean isSendUserDataPermitted = Util.isPreferenceEnabled(getActivity(), Util.Permission.SEND_USER_DATA);

        SwitchPreference spCrashreports = (SwitchPreference) findPreference(SEND_CRASHREPORTS);
        spCrashreports.setEnabled(isSendUserDataPermitted);
        spCrashreports.setChecked(Util.isPreferenceEnabled(getActivity(), Util.Permission.SEND_CRASHREPORTS));
        spCrashreports.setOnPreferenceChangeListener( (preference, newValue) -> {
                Util.setPreferenceEnabled(getActivity(), Util.Permission.SEND_CRASHREPORTS, (Boolean) newValue);
                // Returning true lets the switch take the new value.
                return true;
        });

        SwitchPreference spSendUserData = (SwitchPreference) findPreference(SEND_USERDATA);
        spSendUserData.setChecked(isSendUserDataPermitted);
        spSendUserData.setOnPreferenceChangeListener( (preference, newValue) -> {
                Util.setPreferenceEnabled(getActivity(), Util.Permission.SEND_USER_DATA, (Boolean) newValue);
                // Turning user data off forces crash reports off both on screen and in storage, so
                // the disabled switch never stays on.
                if (!(Boolean) newValue) {
                    spCrashreports.setChecked(false);
                    Util.setPreferenceEnabled(getActivity(), Util.Permission.SEND_CRASHREPORTS, false);
                }
                // Turning user data back on only re-enables the crash switch, which stays
                // unchecked.
                spCrashreports.setEnabled((Boolean) newValue);
                return true;
        });

        SwitchPreference spCampaigndata = (SwitchPreference) findPreference(SEND_CAMPAIGNDATA);
        spCampaigndata.setChecked(Util.isPreferenceEnabled(getActivity(), Util.Permission.SEND_CAMPAIGN_DATA));
        spCampaigndata.setOnPreferenceChangeListener( (preference, newValue) -> {
                Util.setPreferenceEnabled(getActivity(), Util.Permission.SEND_CAMPAIGN_DATA, (Boolean) newValue);
                return true;
        });

        PreferenceCategory dataprotection = (PreferenceCategory) findPreference(CATEGORY_DATAPROTECTION);
        Preference deleteAccountPref = findPreference(DELETE_ACCOUNT);

        // The site for the default locale decides whether account deletion is offered.
        Site site = Site.fromDefaultLocale();
        if (site.getConfig().useSSOLogin) {

            deleteAccountPref.setOnPreferenceClickListener( (it) -> {
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setMessage(R.string.account_deleteInfo)
                            .create();
                    dialog.setCancelable(true);
                    dialog.show();

                    // make links in the message clickable
                    final TextView mesageText = (TextView) dialog.findViewById(android.R.id.message);
                    // The message view is looked up after show(), once the dialog's views exist.
                    mesageText.setMovementMethod(LinkMovementMethod.getInstance());
                    // Returning false reports the click as not handled, so default click handling
                    // still runs.
                    return false;
            });
        } else {
            // Sites without SSO login lose the entry entirely.
            dataprotection.removePreference(deleteAccountPref);
        }
    }
}

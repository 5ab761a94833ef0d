/*
 * Applies the region site chosen in the region dialog once that dialog is dismissed. The work runs
 * only if RegionViewModel.selectedSite has been set. On API 33 and up, the language-country tag
 * goes to the system LocaleManager. Below API 33, the site is saved to the app settings, the app
 * configuration is given the new Locale and the activity is recreated. On every API level, the
 * site is then posted to the view model's subscriptions.
 */
package app.auth2;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import app.locale.LocaleHelper;
import app.startup.FlightAppSettings;
import app.common.LocaleUtils;

import java.util.Locale;

public final class LocaleDismissListener implements DialogInterface.OnDismissListener {
    public final RegionViewModel viewModel;

    public final FragmentActivity activity;

    public LocaleDismissListener(RegionViewModel regionViewModel, FragmentActivity activity) {
        this.viewModel = regionViewModel;
        this.activity = activity;
    }

    @Override
    // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        RegionViewModel regionViewModel = this.viewModel;
        FragmentActivity activity = this.activity;
        String str = regionViewModel.selectedSite;
        // selectedSite stays null until SearchRegionClickListener records a pick that differs from
        // the checked item, so closing the dialog without such a pick changes nothing.
        if (str != null) {
            LocaleHelper localeHelper = regionViewModel.localeManager;
            FlightAppSettings flightAppSettings = regionViewModel.appSettings;
            // getClass() throws a NullPointerException here if localeManager is null, before any
            // setting is changed.
            localeHelper.getClass();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flightAppSettings, "appSettings");
            // The Locale is built from the language and country derived from the site, and only
            // the pre-API-33 branch uses it.
            Locale locale = new Locale(LocaleUtils.toLanguage(str), LocaleUtils.toCountry(str));
            // From API 33 the system keeps the app's locale, set from the same "language-country" tag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.getSystemService(android.app.LocaleManager.class).setApplicationLocales(
                        android.os.LocaleList.forLanguageTags(LocaleUtils.toLanguage(str) + "-" + LocaleUtils.toCountry(str)));
            }
            // This check is the exact opposite of the check above, so exactly one of the two
            // locale paths runs.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                flightAppSettings.sitePreference.setValue(str, FlightAppSettings.delegatedProperties[5]);
                Configuration configuration = activity.getApplicationContext().getResources().getConfiguration();
                kotlin.jvm.internal.Intrinsics.checkNotNull(configuration);
                LocaleUtils.updateConfiguration(configuration, activity, locale);
                // Recreating the activity makes its UI reload resources under the configuration
                // that was just updated.
                activity.recreate();
            }
            // This runs after either locale path, so observers of subscriptions receive the site
            // only once the locale work is done.
            regionViewModel.subscriptions.setValue(str);
        }
    }
}

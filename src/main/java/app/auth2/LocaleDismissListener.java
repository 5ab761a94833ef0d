package app.auth2;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;

import androidx.fragment.app.K_2;

import app.locale.LocaleHelper;
import app.startup.FlightAppSettings;
import util.LocaleUtils;

import java.util.Locale;

/**
 * Applies the site chosen in SearchRegionClickListener whenever the dialog closes, whatever closed
 * it. A null selectedSite means no other region was picked, and nothing happens.
 */
public final class LocaleDismissListener implements DialogInterface.OnDismissListener {
    public final RegionViewModel viewModel;

    public final K_2 activity;

    public LocaleDismissListener(RegionViewModel regionViewModel, K_2 activity) {
        this.viewModel = regionViewModel;
        this.activity = activity;
    }

    @Override
    // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        RegionViewModel regionViewModel = this.viewModel;
        K_2 activity = this.activity;
        String str = regionViewModel.selectedSite;
        if (str != null) {
            LocaleHelper localeHelper = regionViewModel.localeManager;
            FlightAppSettings flightAppSettings = regionViewModel.appSettings;
            localeHelper.getClass();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flightAppSettings, "appSettings");
            // Language and country both come from the site string. The tag built next joins them
            // with a hyphen; for example, parts "de" and "AT" give "de-AT".
            Locale locale = new Locale(LocaleUtils.getLanguage(str), LocaleUtils.getCountry(str));
            N.l_2 localeList = N.l_2.a(LocaleUtils.getLanguage(str) + "-" + LocaleUtils.getCountry(str));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localeList, "forLanguageTags(...)");
            D0.y_2 serialExecutor = i.m_2.d;
            if (N.c_2.a()) {
                Object localeManagerService = i.m_2.b();
                if (localeManagerService != null) {
                    i.l_2.b(localeManagerService, i.k_2.a(localeList.a.a.toLanguageTags()));
                }
            } else if (!localeList.equals(i.m_2.f)) {
                synchronized (i.m_2.k) {
                    i.m_2.f = localeList;
                    i.m_2.a();
                }
            }
            // Below API 33 the site is persisted here and the configuration locale is changed by
            // hand. recreate follows so the activity reloads its resources in the new locale.
            if (Build.VERSION.SDK_INT < 33) {
                kotlin.reflect.KProperty kProperty = FlightAppSettings.delegatedProperties[5];
                flightAppSettings.sitePreference.setValue(str, kProperty);
                Configuration configuration = activity.getApplicationContext().getResources().getConfiguration();
                kotlin.jvm.internal.Intrinsics.checkNotNull(configuration);
                LocaleUtils.updateConfigurationLocale(configuration, activity, locale);
                activity.recreate();
            }
            // This runs on every API level, after any recreate has been requested.
            regionViewModel.subscriptions.j(str);
        }
    }
}

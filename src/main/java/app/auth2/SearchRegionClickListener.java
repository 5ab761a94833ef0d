/*
 * Click listener for the single-choice region list. When the clicked index differs from the
 * pre-checked index, it saves that region's currency, sends a tracking event chosen by the
 * lower-cased site and records the site in RegionViewModel.selectedSite. LocaleDismissListener
 * later reads selectedSite. The dialog is dismissed on every click.
 */
package app.auth2;

import android.content.DialogInterface;

import app.startup.FlightAppSettings;
import app.account.RegionSettingsEvent;
import app.account.TrackingEvent;

import de.zalmebex.android.core.app.settings.SearchRegionSettings;

import java.util.List;
import java.util.Locale;

public final class SearchRegionClickListener implements DialogInterface.OnClickListener {
    public final RegionViewModel viewModel;

    public final List searchRegions;

    public final int checkedIndex;

    /**
     * checkedItem is the index of the region marked as current when the dialog opened.
     */
    public SearchRegionClickListener(int checkedItem, RegionViewModel viewModel, List list) {
        this.checkedIndex = checkedItem;
        this.viewModel = viewModel;
        this.searchRegions = list;
    }

    @Override
    // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        RegionViewModel regionViewModel = this.viewModel;
        List searchRegions = this.searchRegions;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchRegions, "$searchRegions");
        // Clicking the item that is already checked skips all saving and tracking, and
        // selectedSite keeps its earlier value.
        if (which != this.checkedIndex) {
            // which indexes searchRegions directly, so the list order must match the order of the
            // dialog items.
            String currency = ((SearchRegionSettings.Region) searchRegions.get(which)).getCurrency();
            FlightAppSettings flightAppSettings = regionViewModel.appSettings;
            flightAppSettings.getClass();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currency, "<set-?>");
            // The currency is saved for every changed pick, including sites that have no tracking
            // case below.
            flightAppSettings.currencyPreference.setValue(currency, FlightAppSettings.delegatedProperties[6]);
            // Locale.ROOT keeps the lower-casing independent of the device locale, for example the
            // Turkish dotless i.
            String lowerCase = ((SearchRegionSettings.Region) searchRegions.get(which)).getSite().toLowerCase(Locale.ROOT);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            // The switch matches on the String hash and then confirms with equals, because
            // different strings can share a hash. For example, "de" hashes to 100 * 31 + 101 =
            // 3201. A site with no case sends no event.
            switch (lowerCase.hashCode()) {
                case 3123:
                    if (lowerCase.equals("at")) {
                        regionViewModel.tracker.track(TrackingEvent.REGION_AT);
                        break;
                    }
                    break;
                case 3201:
                    if (lowerCase.equals("de")) {
                        regionViewModel.tracker.track(TrackingEvent.REGION_DE);
                        break;
                    }
                    break;
                case 3246:
                    if (lowerCase.equals("es")) {
                        regionViewModel.tracker.track(TrackingEvent.REGION_ES);
                        break;
                    }
                    break;
                case 3267:
                    if (lowerCase.equals("fi")) {
                        regionViewModel.tracker.track(TrackingEvent.REGION_FI);
                        break;
                    }
                    break;
                case 3276:
                    if (lowerCase.equals("fr")) {
                        regionViewModel.tracker.track(TrackingEvent.REGION_FR);
                        break;
                    }
                    break;
                case 3365:
                    if (lowerCase.equals("in")) {
                        // Some sites report through RegionSettingsEvent constants and others
                        // through TrackingEvent constants.
                        regionViewModel.tracker.track(RegionSettingsEvent.REGION_IN);
                        break;
                    }
                    break;
                case 3371:
                    if (lowerCase.equals("it")) {
                        regionViewModel.tracker.track(RegionSettingsEvent.REGION_IT);
                        break;
                    }
                    break;
                case 3518:
                    if (lowerCase.equals("nl")) {
                        regionViewModel.tracker.track(RegionSettingsEvent.REGION_NL);
                        break;
                    }
                    break;
                case 3580:
                    if (lowerCase.equals("pl")) {
                        regionViewModel.tracker.track(RegionSettingsEvent.REGION_PL);
                        break;
                    }
                    break;
                case 3588:
                    if (lowerCase.equals("pt")) {
                        regionViewModel.tracker.track(RegionSettingsEvent.REGION_PT);
                        break;
                    }
                    break;
                case 3734:
                    if (lowerCase.equals("uk")) {
                        regionViewModel.tracker.track(TrackingEvent.REGION_UK);
                        break;
                    }
                    break;
                // The three-letter site "com" hashes to (99 * 31 + 111) * 31 + 109 = 98689.
                case 98689:
                    if (lowerCase.equals("com")) {
                        regionViewModel.tracker.track(RegionSettingsEvent.REGION_COM);
                        break;
                    }
                    break;
            }
            // selectedSite is recorded for every changed pick, whether or not a tracking event was
            // sent.
            regionViewModel.selectedSite = lowerCase;
        }
        // Dismissal happens on every click, including a click on the already-checked item.
        dialog.dismiss();
    }
}

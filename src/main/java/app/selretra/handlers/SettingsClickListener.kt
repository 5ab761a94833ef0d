/*
 * Handles taps on a settings screen, with kind selecting the entry. Kind 0 opens a single-choice
 * dialog of search regions and leaves selection, confirm and dismiss to listeners that share the
 * RegionViewModel. The other kinds act only while the fragment's siteSettings report connected,
 * and then navigate through the hosting activity's NavControllerFinder: kind 1 to the legal
 * screen, kind 2 and the default to one destination that takes a url and a title. Kind 2 picks its
 * url from a table keyed by the locale's country, while the default asks the config store for it.
 */
package app.selretra.handlers

import android.os.Bundle
import android.view.View
import app.account.AuthEvent
import app.account.ScreenPath
import app.account.TrackingEvent
import app.auth2.DialogActionListener
import app.auth2.LocaleDismissListener
import app.auth2.RegionViewModel
import app.auth2.SearchRegionClickListener
import androidx.appcompat.app.AlertDialog
import app.locale.LocaleHelper
import app.startup.FlightAppSettings
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraSettingsFragment
import de.zalmebex.android.flight.R
import ui.fragment.NavControllerFinder
import java.util.Locale

class SettingsClickListener(
    val fragment: SelreTraSettingsFragment,
    val viewModel: RegionViewModel,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Fixes kind to 0, the region-picker branch, and takes its arguments in the reverse order.
     */
    constructor(viewModel: RegionViewModel, fragment: SelreTraSettingsFragment) : this(fragment, viewModel, 0)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val vm = viewModel
                val f = fragment
                val context = f.requireActivity()
                // Cleared each time the dialog opens, so a site chosen in an earlier dialog does
                // not carry over.
                vm.selectedSite = null
                vm.tracker.track(TrackingEvent.SETTINGS_OPTIONS_SEARCH_REGION)
                // loadRegions is called three times: this list goes to the item listener, the next
                // builds the labels and the last finds the checked index. They line up only while
                // each call returns the same regions in the same order.
                val regions = vm.loadRegions(context)
                val names = ArrayList<String>()
                for (region in vm.loadRegions(context)) {
                    // Labels come from string resources named after each site, e.g. site "fr"
                    // reads country_fr; getIdentifier gives 0 when no such resource exists, and
                    // getString(0) then throws Resources.NotFoundException.
                    val name = context.getString(
                        context.resources.getIdentifier("country_" + region.site, "string", context.packageName)
                    )
                    names.add(name)
                }
                // preselect the region of the current site
                val checkedIndex = vm.loadRegions(context).indexOfLast {
                    it.site == vm.appSettings.getSite().lowercase(Locale.ROOT)
                }
                val builder = AlertDialog.Builder(context, R.style.builder)
                builder.setTitle(R.string.title)
                val items: Array<CharSequence> = names.toTypedArray()
                val itemListener = SearchRegionClickListener(checkedIndex, vm, regions)
                builder.setSingleChoiceItems(items, checkedIndex, itemListener)
                val positiveListener = DialogActionListener(vm, 0)
                builder.setPositiveButton(R.string.positive_button_text, positiveListener)
                builder.setOnDismissListener(LocaleDismissListener(vm, context))
                builder.create().show()
            }
            1 -> {
                val f = fragment
                val vm = viewModel
                // Every branch other than kind 0 checks this first and only shows the warning
                // dialog while siteSettings is not connected.
                if (!f.siteSettings.connected) {
                    f.showWarningDialog()
                } else {
                    val navController = f.activity as NavControllerFinder
                    vm.tracker.track(TrackingEvent.SETTINGS_LEGAL)
                    navController.navController.navigate(R.id.action_settings_legal, Bundle(), null)
                    return
                }
            }
            2 -> {
                val f = fragment
                val vm = viewModel
                if (!f.siteSettings.connected) {
                    f.showWarningDialog()
                } else {
                    f.analytics.track(AuthEvent("settings_data_protection"))
                    val navController = f.activity as NavControllerFinder
                    val settings = vm.appSettings
                    // The screen view is tracked only with the tracking consent. The analytics event
                    // above is sent regardless.
                    if (settings.trackingConsent.getValue<Boolean>(FlightAppSettings.delegatedProperties[3])) {
                        vm.tracker.track(ScreenPath.PRIVACY_POLICY)
                    }
                    // The country of the resolved locale picks the page, e.g. a locale with
                    // country AT gives "at"; a country missing from the map, or an empty one,
                    // leaves url null.
                    val locale = LocaleHelper.resolveLocale(settings.context)
                    val siteCode = locale.country.lowercase(Locale.US)
                    val urls = mapOf(
                        "de" to "https://www.pricecompare-de.example/preisvergleich/Datenschutz.html",
                        "at" to "https://www.pricecompare-at.example/preisvergleich/Datenschutz.html",
                        "com" to "https://flights.pricecompare-com.example/AGB/#datenschutz",
                        "fr" to "https://www.pricecompare-fr.example/protection-donnees.html",
                        "it" to "https://www.pricecompare-it.example/informativa-privacy.html",
                        "es" to "https://www.pricecompare-es.example/protecciondatos.html",
                        "nl" to "https://vliegen.pricecompare-nl.example/AGB/#datenschutz",
                        "pt" to "https://voos.pricecompare-pt.example/AGB/#datenschutz",
                        "pl" to "https://loty.pricecompare-pl.example/AGB/#datenschutz",
                        "uk" to "https://www.pricecompare-uk.example/privacypolicy.html",
                    )
                    var url: String? = null
                    if (siteCode != null && urls.containsKey(siteCode)) {
                        url = urls[siteCode]
                    }
                    // Any unmatched country falls back to the same page as the "com" entry.
                    if (url.isNullOrEmpty()) {
                        url = "https://flights.pricecompare-com.example/AGB/#datenschutz"
                    }
                    val nav = navController.navController
                    // Both keys are always in params, so the bundle always gets url and title, the
                    // same arguments the default branch passes to the same action.
                    val params = hashMapOf<String, Any>("url" to url, "title" to "")
                    val bundle = Bundle()
                    if (params.containsKey("url")) {
                        bundle.putString("url", params["url"] as String)
                    }
                    if (params.containsKey("title")) {
                        bundle.putString("title", params["title"] as String)
                    }
                    nav.navigate(R.id.action_settings_click_listener, bundle, null)
                }
            }
            else -> {
                val f = fragment
                val vm = viewModel
                if (!f.siteSettings.connected) {
                    f.showWarningDialog()
                } else {
                    val navController = f.activity as NavControllerFinder
                    // A null url throws IllegalArgumentException out of onClick before any
                    // navigation.
                    val url = vm.configStore.resolveUrl(vm.localeManager)
                    val params = hashMapOf<String, Any>()
                    if (url == null) {
                        throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                    }
                    params["url"] = url
                    params["title"] = ""
                    val nav = navController.navController
                    val bundle = Bundle()
                    if (params.containsKey("url")) {
                        bundle.putString("url", params["url"] as String)
                    }
                    if (params.containsKey("title")) {
                        bundle.putString("title", params["title"] as String)
                    }
                    nav.navigate(R.id.action_settings_click_listener, bundle, null)
                }
            }
        }
    }
}

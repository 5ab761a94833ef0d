/*
 * Builds the settings screen, with one of two layouts depending on whether sign-in is available.
 * Without sign-in, it shows the current country with a change option and a login footer. With
 * sign-in, it hides those and reveals the account and password sections and a logout footer. The
 * review, social media, privacy, licence and account rows are wired either way. The footer shows
 * the version and build number from the region view model's app settings. showWarningDialog is
 * public so other code can show the no-connection message on this screen.
 */
package de.zalmebex.android.core.ui.selretra.fragments

import app.account.ScreenPath
import app.ui.click.ClickDispatcher as RegionViewModelLambda
import app.analytics.TrackerDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.auth2.RegionViewModel
import app.auth2.SsoLoginViewModel
import de.zalmebex.android.core.R
import ui.fragment.NavControllerFinder
import ui.fragment.StateObservingFragment
import app.selretra.handlers.AboutLibsClickListener
import app.selretra.handlers.SettingsClickListener
import app.selretra.handlers.SettingsClickListener2
import heartbeat.SharedUtils
import ui.fragment.ToolbarStyle
import app.network.NetworkMonitor
import app.network.Utils2
import app.startup.FlightAppSettings
import app.util2.AppUtils.Companion.setUpButtonClickListener
import javax.inject.Inject

class SelreTraSettingsFragment : StateObservingFragment() {

    @Inject lateinit var analytics: TrackerDispatcher

    @Inject lateinit var siteSettings: NetworkMonitor

    @Inject lateinit var warningDialogHelper: SharedUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.track(ScreenPath.SETTINGS)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_selretra_settings, container, false)
        // The same RegionViewModel is handed to most click handlers below, so region changes made
        // through them go to one shared instance.
        val regionViewModel: RegionViewModel =
            activityScopeViewModelProvider.get(RegionViewModel::class.java)
        val viewModel: SsoLoginViewModel =
            viewModelProvider.get(SsoLoginViewModel::class.java)

        val toolbar: Toolbar = view.findViewById(R.id.settings_toolbar)
        val settingsHeader = view.findViewById<TextView>(R.id.settings_header)
        val changeCountryTextView = view.findViewById<TextView>(R.id.btnChangeCountryTextView)
        val loginFooter = view.findViewById<View>(R.id.button_login)
        val logoutFooter = view.findViewById<View>(R.id.footer_logout)

        setUpButtonClickListener(
            toolbar, activity as NavControllerFinder, ToolbarStyle.DEFAULT
        )

        if (!viewModel.isSignInAvailable) {
            val context = view.context
            val region = regionViewModel.findCurrentRegion(context)
            // Each possible site needs a matching "country_" string resource. If none exists,
            // getIdentifier returns 0 and getString throws Resources.NotFoundException.
            val site = region.site
            // country names are looked up as "country_<site>" string resources
            val siteNameId = context.getString(
                context.getResources().getIdentifier(
                    Utils2.concatStrings("country_", site), "string", context.getPackageName()
                )
            )
            changeCountryTextView.text = siteNameId
            changeCountryTextView.setOnClickListener(SettingsClickListener(regionViewModel, this))
            // Both footers share the view's ID space, but only the one visible in the chosen
            // branch gets a listener.
            loginFooter.setOnClickListener(SettingsClickListener2(regionViewModel, this, view))
        } else {
            // GONE removes these views from the layout entirely, so the newly visible sections
            // take their place instead of leaving gaps.
            settingsHeader.visibility = View.GONE
            changeCountryTextView.visibility = View.GONE
            loginFooter.visibility = View.GONE
            view.findViewById<View>(R.id.account_settings_section).visibility = View.VISIBLE
            view.findViewById<View>(R.id.password_section).visibility = View.VISIBLE
            logoutFooter.visibility = View.VISIBLE
            logoutFooter.setOnClickListener(AboutLibsClickListener(regionViewModel, view, 0))
        }

        view.findViewById<View>(R.id.settings_write_review)
            .setOnClickListener(SettingsClickListener(this, regionViewModel, 1))
        view.findViewById<View>(R.id.settings_follow_social_media)
            .setOnClickListener(SettingsClickListener(this, regionViewModel, 2))
        view.findViewById<View>(R.id.button_privacy_policy).setOnClickListener(
            RegionViewModelLambda(
                this, 15
            )
        )
        view.findViewById<View>(R.id.button_privacy_settings)
            .setOnClickListener(SettingsClickListener(this, regionViewModel, 3))
        // The account and password rows get listeners in both branches, but their sections only
        // become visible in the sign-in branch.
        view.findViewById<View>(R.id.button_account_settings)
            .setOnClickListener(AboutLibsClickListener(regionViewModel, view, 1))
        view.findViewById<View>(R.id.button_password)
            .setOnClickListener(SettingsClickListener2(this, regionViewModel, view))
        view.findViewById<View>(R.id.button_open_source_licences)
            .setOnClickListener(SettingsClickListener2(regionViewModel, view, this))

        val versionTextView = view.findViewById<TextView>(R.id.buildTextView)
        val appSettings: FlightAppSettings = regionViewModel.appSettings
        // versionName and buildNumber fill the template's placeholders in that order.
        versionTextView.text = getString(
            R.string.app_build_version_template, appSettings.versionName,
            appSettings.buildNumber
        )
        return view
    }

    fun showWarningDialog() {
        // requireActivity throws if the fragment is detached, so call this only while it is
        // attached.
        warningDialogHelper.showDialogIfNeeded(
            requireActivity(),
            message = R.string.no_internet_connection
        )
    }
}

/*
 * Hosts a NavHostFragment with a bottom navigation bar, and handles a consent overlay, price-alert
 * intents and per-session login-state tracking around them. onCreate wires the layout, the bar and
 * lifecycle-bound observers on several activity-scoped view models. onNewIntent sends an intent
 * either to the price-alert graph or to deep-link handling. isOverlayVisible is set by
 * requestConsent and cleared by onBackPressed. onResume tracks the session and starts an asset
 * load while sessionTracked is not true, and onPause cancels that load and resets the flag to
 * false.
 */
package de.zalmebex.android.flight.ui

import app.coroutines.CoroutineLauncher
import app.coordinator.PreDrawListener
import app.search.labels.AnalyticsEvent
import app.events.AnalyticsParam
import app.consent.FlightQueryBuilder as ActivityAction
import app.util2.AppUtils.Companion.toggleConsentView
import app.search.MultiCallback
import ui.fragment.FragmentViewModel as BottomNavigationViewModel
import de.zalmebex.android.core.ui.ConsentManager
import ui.fragment.NavControllerFinder
import ui.fragment.BottomNavigationViewContainer
import ui.fragment.FilterFragmentContract
import ui.fragment.MainTab as NavigationTab
import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import app.shell.BaseActivity
import app.shell.BottomNavListener
import app.shell.FunctionObserverAdapter
import app.shell.MainActivityObserver
import app.shell.MainViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.qualtrics.digital.Qualtrics
import dagger.hilt.android.AndroidEntryPoint
import de.zalmebex.android.flight.R
import app.coroutines.OnboardingFlow
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.onboarding.OnboardingViewModel
import app.pricealert2.PriceAlertViewModel
import app.flight.search.FlightSearchViewModel
import app.flight.search.FlightResultListViewModel
import app.auth2.RegionViewModel
import app.auth2.SsoLoginViewModel
import app.startup2.ViewModelState as SessionViewModel
import app.bookmark.PriceAlertViewModel as WatchlistViewModel

@AndroidEntryPoint
public class MainActivity : BaseActivity(), NavControllerFinder, ConsentManager, BottomNavigationViewContainer, FilterFragmentContract {
    @Inject
    public lateinit var qualtrixHelper: CoroutineLauncher
    /**
     * Assigned in onCreate; onResume uses it and depends on onCreate having run first.
     */
    lateinit var bottomNavigationView: BottomNavigationView
    @JvmField var overlayView: View? = null
    /**
     * Reported by isConsentVisible, and it decides whether back closes the overlay instead of
     * navigating.
     */
    @JvmField var isOverlayVisible = false
    lateinit var contentViewGroup: ViewGroup

    /**
     * Each viewModels() delegate creates its view model lazily on first access and scopes it to
     * this activity.
     */
    val bottomNavigationViewModel: BottomNavigationViewModel by viewModels()
    val overlayViewModel: OnboardingFlow by viewModels()
    val priceAlertViewModel: PriceAlertViewModel by viewModels()
    val regionViewModel: RegionViewModel by viewModels()
    val mainViewModel: MainViewModel by viewModels()
    val sessionViewModel: SessionViewModel by viewModels()
    val onboardingViewModel: OnboardingViewModel by viewModels()
    val flightSearchViewModel: FlightSearchViewModel by viewModels()
    val searchViewModel: FlightResultListViewModel by viewModels()
    val watchlistViewModel: WatchlistViewModel by viewModels()
    val ssoLoginViewModel: SsoLoginViewModel by viewModels()
    /**
     * These two fields hold the Lazy itself rather than delegating to it, so callers read .value
     * to get the view model.
     */
    @JvmField val sharedViewModel = viewModels<shared.SharedViewModel>()
    @JvmField val tripViewModel = viewModels<app.flight.search.FlightSearchFormViewModel>()

    override fun getNavController(): NavController {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // The fragment is looked up again on every call, and the cast throws unless
        // nav_host_fragment exists and is a NavHostFragment, so this must not run before
        // setContentView.
        return (navHost as NavHostFragment).navController
    }

    override fun isConsentVisible(): Boolean {
        return isOverlayVisible
    }

    override fun requestConsent(newValue: Boolean) {
        // The result of showConsentIfNeeded becomes the overlay flag; onCreate calls this with
        // false.
        isOverlayVisible = overlayViewModel.showConsentIfNeeded(this, newValue, ActivityAction(this, 17))

        overlayViewModel.adsConsent.observe(
            this,
            FunctionObserverAdapter(0, MainActivityObserver(this, 6))
        )
    }

    override fun onBackPressed() {
        // Going back to the search container selects the search tab again
        if (getNavController().previousBackStackEntry?.destination?.id == R.id.scrambled_search_container) {
            bottomNavigationViewModel.selectedTab = NavigationTab.SEARCH
        }

        // A visible overlay is closed first instead of navigating back
        if (isOverlayVisible && overlayViewModel.backStackChangedUntouchable) {
            isOverlayVisible = false
            overlayViewModel.backStackChangedUntouchable = false
            overlayViewModel.wasBackStackChanged = true
            overlayView?.let {
                contentViewGroup.toggleConsentView(it, false)
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires installSplashScreen before super.onCreate and
        // setContentView.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        contentViewGroup = findViewById(android.R.id.content)
        contentViewGroup.viewTreeObserver.addOnPreDrawListener(PreDrawListener(this, 1))
        val navController = getNavController()

        val notificationsLottieView = findViewById<TextView>(R.id.notificationsLottieView)

        // Wire the bottom navigation to the navigation graph
        bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation)
            .apply {
                setupWithNavController(navController)
            }

        requestConsent(false)

        // LiveData observers bound to this activity only deliver while it is at least started and
        // are removed when it is destroyed.
        searchViewModel.searchEvent.observe(
            this,
            FunctionObserverAdapter(0, MainActivityObserver(this, 1))
        )

        bottomNavigationViewModel.bottomNavVisible.observe(
            this,
            FunctionObserverAdapter(0, MainActivityObserver(this, 2))
        )

        ssoLoginViewModel.loginEvent.observe(
            this,
            FunctionObserverAdapter(0, MainActivityObserver(this, 3))
        )

        bottomNavigationViewModel.priceAlertNumber.observe(
            this,
            FunctionObserverAdapter(0, MultiCallback(notificationsLottieView, 8))
        )

        mainViewModel.callback = MainActivityObserver(this, 4)

        regionViewModel.subscriptions.observe(
            this,
            FunctionObserverAdapter(0, MainActivityObserver(this, 5))
        )

        with(qualtrixHelper) {
            Qualtrics.instance().initializeProject("examplebrand", "QUALTRICS_PROJECT_ID", null, this@MainActivity)
        }
        com.squareup.picasso.Picasso.get().isLoggingEnabled = true
    }

    fun showPriceAlert(id: String) {
        // The alertId extra is removed, so a later read of this intent finds no alert id.
        intent.removeExtra("alertId")
        val visitorId = intent?.getStringExtra("visitorId")
        val idCamp = intent?.getStringExtra("idcamp")
        val bundle = Bundle()
        bundle.putString("priceAlertId", id)
        if (visitorId != null) {
            bundle.putString("priceAlertVisitorId", visitorId)
        }
        if (idCamp != null) {
            bundle.putString("priceAlertIdCamp", idCamp)
        }
        // Restart the price alert navigation graph with the alert arguments
        getNavController().setGraph(R.transition.nav_graph_price_alert, bundle)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent replaces the launch intent, so showPriceAlert reads this alert's extras.
        setIntent(intent)
        // A present alertId goes to showPriceAlert; a missing extra or a null intent goes to the
        // NavController's deep-link handling.
        val priceAlertId = intent?.getStringExtra("alertId")
        priceAlertId?.let {
            showPriceAlert(it)
        } ?: getNavController().handleDeepLink(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Navigation is tried first, and the default menu handling runs only if the item matches
        // no destination.
        return item.onNavDestinationSelected(getNavController()) ||
            super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        val isSessionTracked = sessionViewModel.sessionTracked.value
        // A null value counts as not tracked, so the first resume also tracks.
        if (!(isSessionTracked ?: false)) {
            val trackingViewModel = sessionViewModel
            val secureStorage = trackingViewModel.secureStorage
            val event = AnalyticsEvent("session_start_loginstatus")
            val isRegistered = secureStorage.loggedInAtLeastOnce
            val isLoggedOut = secureStorage.isAnonymousUser
            // Never logged in gives notRegistered, whatever isAnonymousUser says; logged in before
            // and anonymous now gives isLoggedOut; logged in before and not anonymous gives
            // isLoggedIn.
            val loginState = if (!isRegistered) "notRegistered" else if (isLoggedOut) "isLoggedOut" else "isLoggedIn"
            event.parameters.add(AnalyticsParam("logged_in_state", loginState))
            trackingViewModel.tracker.track(event)

            val loadingViewModel = sessionViewModel
            val assetManager: AssetManager = assets
            // The job is stored in the view model so that onPause can cancel it; the asset manager
            // is read on the main thread before the IO coroutine starts.
            loadingViewModel.loadingJob = loadingViewModel.viewModelScope.launch(loadingViewModel.dispatchers.io) {
                loadingViewModel.loadAssets(assetManager)
            }
        }

        // These listeners are set again on every resume, and each call replaces the bar's previous
        // listener.
        bottomNavigationView.setOnNavigationItemSelectedListener(BottomNavListener(this))
        bottomNavigationView.setOnNavigationItemReselectedListener(BottomNavListener(this))
    }

    override fun onSupportNavigateUp(): Boolean {
        return getNavController().navigateUp() || super.onSupportNavigateUp()
    }

    override fun onPause() {
        super.onPause()
        val viewModel = sessionViewModel
        // Clearing the job and resetting sessionTracked means the next onResume sends the
        // login-state event and starts a fresh asset load.
        viewModel.loadingJob?.cancel()
        viewModel.loadingJob = null
        viewModel.sessionTracked.value = false
    }
}

/*
 * Shows a shop leadout. It reads a LeadoutData extra from the starting intent. Offer and deal
 * links are resolved in a background coroutine, and ad links are opened directly. onCreate decides
 * once whether links go to a custom tab launched for a result or to the in-app CoreWebView. That
 * flag, useWebLeadout, then steers openLeadout, the refresh menu item and back handling.
 * startLeadout hands resolution to LeadoutSearchCoroutine, which receives this activity and the
 * view model; openLeadout is public and takes the final deeplink. The views must be bound in
 * onCreate before either method runs, and the running resolve job is cancelled in onDestroy.
 */
package de.zalmebex.android.flight.ui.leadout

import app.analytics.TrackerDispatcher
import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.bookmark.FlightUiLambda
import app.bookmark.ObserverFunctionAdapter
import app.ui.click.ClickDispatcher
import app.deals.leadout.AdLeadoutData
import app.deals.leadout.DealLeadoutData
import app.deals.leadout.DealTrackingEvents
import app.deals.leadout.LeadoutSearchCoroutine
import app.deals.leadout.LeadoutViewModel
import app.deals.leadout.OfferLeadoutData
import app.deals.leadout.ShopRoute
import de.zalmebex.android.core.ui.common.webviews.CoreWebView
import de.zalmebex.android.flight.R
import app.flight.firebase.FirebaseTaskHandler
import heartbeat.SharedUtils
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.intent.LinkHelper
import androidx.navigation.NavController as NavigationController
import app.search.MultiCallback
import app.shell.BaseActivity
import app.transport.CallbackDispatcher
import app.util2.AppUtils

class LeadoutActivity : BaseActivity() {

    /** The injected view-model factory (BaseActivity.factory); app/deals/leadout/LeadoutActivityAccessor kind 0 reads it. */
    val viewModelFactory: ViewModelProvider.Factory get() = factory

    /**
     * Created lazily on first access, through the factory exposed above rather than the default
     * one.
     */
    private val viewModel: LeadoutViewModel by viewModels { viewModelFactory }

    private lateinit var toolbar: Toolbar
    private lateinit var loading: View
    private lateinit var title: TextView
    private lateinit var webView: CoreWebView
    lateinit var intentFactory: SharedUtils
    lateinit var webLeadoutIntentFactory: LinkHelper
    lateinit var analytics: TrackerDispatcher

    /**
     * Starts as true but is overwritten in onCreate before any leadout starts: true means a custom
     * tab is used, false means the in-app web view.
     */
    private var useWebLeadout = true

    /**
     * Holds only the latest job started by startLeadout, so that onDestroy can cancel it.
     */
    private var resolveJob: Job? = null

    /**
     * Registered as a field initializer, so it exists before the activity reaches STARTED, which
     * the result API requires; openLeadout launches custom-tab intents through it.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(this, 20)
    )

    override fun getAssets(): AssetManager {
        return resources.assets
    }

    /**
     * Builds a new controller on each call instead of keeping one.
     */
    override fun getNavController(): NavigationController = NavigationController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leadout)
        // Checked once per creation; every later branch on useWebLeadout reads the value set here.
        useWebLeadout = LinkHelper.isChromeUsable(this)
        // The views are bound before the extras are read, because startLeadout and openLeadout
        // touch the toolbar, title, loading and webView.
        loading = findViewById(R.id.webLeadoutLoading)
        webView = findViewById(R.id.webLeadoutWebView)
        title = findViewById(R.id.webLeadoutTitle)
        toolbar = findViewById(R.id.webLeadoutToolbar)

        AppUtils.addLifecycleCallback(onBackPressedDispatcher, this, MultiCallback(this, 23) as OnBackPressedCallback.() -> Unit)
        toolbar.setNavigationOnClickListener(ClickDispatcher(this, 5))

        intent.extras?.let {
            // If extras exist but lack "leadoutData", the !! throws a NullPointerException; with
            // no extras at all, no leadout starts. Offers and deals differ only in the trackAsDeal
            // flag passed on.
            when (val data = it.getParcelable<LeadoutData>("leadoutData")!!) {
                is OfferLeadoutData -> startLeadout(
                    data.url,
                    data.bookingId,
                    data.shopName,
                    data.price.toDouble(),
                    false
                )

                is DealLeadoutData -> startLeadout(
                    data.url,
                    data.bookingId,
                    data.shopName,
                    data.price.toDouble(),
                    true
                )

                is AdLeadoutData -> {
                    // Ads skip resolution and hide the refresh item in both modes; because the
                    // bundle is null, openLeadout always loads the url fresh for them.
                    toolbar.menu.findItem(R.id.action_leadout_refresh).isVisible = false
                    openLeadout(data.url, null, null)
                }
            }
        }

        viewModel.analytics.observe(
            this,
            ObserverFunctionAdapter(FlightUiLambda(21, this, savedInstanceState), 5)
        )
    }

    override fun onDestroy() {
        // Cancelled before super, because a job in viewModelScope would otherwise keep running
        // after this activity instance is gone.
        resolveJob?.cancel()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The web view history is written into outState before the superclass saves it; the
        // persistable variant of Activity calls this one too.
        webView.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    fun startLeadout(
        fallBackDeeplink: String,
        bookingId: String,
        shopName: String,
        price: Double,
        trackAsDeal: Boolean
    ) {
        analytics.track(ShopRoute.SHOP)
        // Refresh shows only when the in-app web view is used, that is when useWebLeadout is
        // false.
        toolbar.menu.findItem(R.id.action_leadout_refresh).isVisible = !useWebLeadout
        title.text = shopName
        AppUtils.showView(title)

        // A new random id is made per call, so each started leadout has its own UUID even for a
        // repeated bookingId.
        val bookingUUID = UUID.randomUUID()
        // Resolution runs on the IO dispatcher in viewModelScope. It is cancelled when this
        // activity is destroyed, not when it stops.
        resolveJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            // The coroutine object is built and invoked in one expression; the activity reference
            // it gets is held for as long as the job runs.
            LeadoutSearchCoroutine(
                viewModel,
                bookingId,
                bookingUUID,
                trackAsDeal,
                this@LeadoutActivity,
                shopName,
                price,
                fallBackDeeplink
            )()
        }
    }

    fun openLeadout(deeplink: String, intent: Intent?, bundle: Bundle?) {
        if (useWebLeadout) {
            // The optional intent goes to the custom-tab builder, and the result comes back
            // through resultLauncher.
            val tabIntent = LinkHelper.buildCustomTabIntent(this, deeplink, intent)
            resultLauncher.launch(tabIntent)
        } else {
            // Menu clicks are wired only in the in-app mode, with the given intent captured for
            // the handler.
            toolbar.setOnMenuItemClickListener(FirebaseTaskHandler(6, this, intent))
            AppUtils.hideView(loading)
            AppUtils.showView(webView)
            // Only load the url when no previous web view state could be restored
            if (bundle?.let { webView.restoreState(it) } == null) {
                webView.loadUrl(deeplink)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        // Goes back in the web view history first, otherwise closes the leadout
        @JvmStatic
        fun handleBackPress(leadoutActivity: LeadoutActivity) {
            // In in-app mode with pages behind the current one, flag is false and back steps
            // within the web view. In custom-tab mode or with an empty history, flag is true, so
            // the close event is tracked and the activity finishes.
            val flag = leadoutActivity.useWebLeadout || !leadoutActivity.webView.canGoBack()
            if (!flag) {
                leadoutActivity.webView.goBack()
                return
            }
            leadoutActivity.analytics.track(DealTrackingEvents.EVENTS)
            leadoutActivity.finish()
        }
    }
}

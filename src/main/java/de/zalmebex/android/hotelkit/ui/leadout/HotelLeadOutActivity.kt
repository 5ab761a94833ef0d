/*
 * Opens a hotel lead-out URL from the navigation arguments, either through an external intent
 * built by the intent factory or in an embedded web view, and tracks how long the page stays open.
 * onCreate chooses the mode once and records a start time in the view model. It then either
 * launches the intent for a result, which finishes the activity when the result returns, or loads
 * or restores the web page. Toolbar and system back presses both go through handleBack.
 * onSaveInstanceState stores the web view state for the next onCreate, and onDestroy reports the
 * elapsed minutes.
 */
package de.zalmebex.android.hotelkit.ui.leadout

import activities.BaseActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.navigation.navArgs
import de.zalmebex.android.core.ui.common.webviews.CoreWebView
import de.zalmebex.android.flight.R
import errors.ErrorEvent
import events.PageClosedEvent
import hotelleadout.LeadOutArgs
import hotelleadout.LeadOutViewModel
import search.SearchViewModel
import tracking.TimeSpentEvent
import utils.LeadOutIntentFactory

class HotelLeadOutActivity : BaseActivity() {
    private val argsLazy = navArgs<LeadOutArgs>()
    private val viewModel = viewModels<LeadOutViewModel> { viewModelFactory() }
    private val searchViewModel = viewModels<SearchViewModel> { viewModelFactory() }
    /**
     * Registered in a field initializer because registration must happen before the activity
     * starts; any result that comes back simply closes this activity.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) {
        finish()
    }
    lateinit var webLeadoutIntentFactory: LeadOutIntentFactory
    lateinit var webView: CoreWebView

    private var externalLeadOut = true

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hotel_lead_out_activity)
        // The mode is fixed here for the activity's lifetime and also decides how back behaves;
        // the factory must be set by now or the lateinit access throws.
        externalLeadOut = webLeadoutIntentFactory.isExternal(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar_lead_out)

        args().title?.let { toolbar.setTitle(it) }

        toolbar.setNavigationOnClickListener {
            handleBack()
        }

        onBackPressedDispatcher.addCallback(this) {
            handleBack()
        }

        webView = findViewById(R.id.web_view)

        // The start time is recorded only the first time the view model is used
        with(viewModel.value) {
            // also returns the old flag while setting it to true, so only the first onCreate for
            // this view model sets startTime, and a recreated activity keeps the original time.
            if (!tracked.also { tracked = true }) startTime = System.currentTimeMillis()
        }

        (args().url).let {
            if (it.isNotEmpty()) {
                if (externalLeadOut) {
                    val intent = webLeadoutIntentFactory.createIntent(
                        this,
                        args().url,
                        args().source
                    )
                    resultLauncher.launch(intent)
                } else {
                    // Loads the URL afresh when there is no saved state or restoring gives null;
                    // otherwise the restored web history is kept.
                    if (savedInstanceState?.let { webView.restoreState(it) } == null) {
                        webView.loadUrl(args().url)
                    }
                }
            } else {
                searchViewModel.value.onError(ErrorEvent(2, "isBlank"), null)
            }
        }
    }

    override fun onDestroy() {
        with(viewModel.value) {
            // Elapsed time is cut to whole minutes, e.g. 150000 ms gives 150 s and then 2; nothing
            // is tracked without a title or a start time.
            args().title?.let { title ->
                startTime?.let { start ->
                    tracker.track(
                        TimeSpentEvent(
                            ((System.currentTimeMillis() - start) / 1000 / 60).toInt(),
                            title
                        )
                    )
                }
            }
        }

        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving here is what lets onCreate restore the page and its history after recreation.
        webView.saveState(outState)

        super.onSaveInstanceState(outState)
    }

    private fun handleBack() {
        // In external mode, or when the web view has no history left, back logs the close and
        // finishes; otherwise it steps back inside the web view.
        if (externalLeadOut || !webView.canGoBack()) {
            viewModel.value.tracker.track(PageClosedEvent(25))
            finish()
        } else {
            webView.goBack()
        }
    }

    private fun args() = argsLazy.value

    companion object {
        const val DEFAULT_CODE = 0
    }
}

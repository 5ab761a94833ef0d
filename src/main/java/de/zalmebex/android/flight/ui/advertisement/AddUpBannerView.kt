/*
 * Shows an ad as HTML in a WebView inside a card, and hides the card when the ad reports no fill.
 * Callers pass markup through setHtml, and it is loaded only once the view is attached. loadData
 * registers a one-time observer on the view model's adResponse and then loads the page. Script in
 * the page calls onAdResponse through the "Android" bridge; that posts the result to the view
 * model, and the observer shows the card on true and hides it otherwise.
 */
package de.zalmebex.android.flight.ui.advertisement

import addup.AddUpBannerViewModel
import addup.AddUpWebViewClient
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import de.zalmebex.android.flight.R
import app.locale.AppUtilsKt

/**
 * Displays an Ad using AddUp.
 */
@SuppressLint("SetJavaScriptEnabled")
class AddUpBannerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Resolved lazily because the view-tree owner is only found once the view sits in an attached
     * hierarchy; the !! throws if no owner exists at first use.
     */
    private val viewModelLazy = lazy { ViewModelProvider(findViewTreeViewModelStoreOwner()!!)[AddUpBannerViewModel::class.java] }
    private val addUpBannerViewModel: AddUpBannerViewModel get() = viewModelLazy.value

    private lateinit var webView: WebView
    lateinit var cardView: CardView

    private var html = ""
    /**
     * Starts true, so the first attach loads even if setHtml was never called, which loads empty
     * markup.
     */
    private var loadPending = true

    init {
        LayoutInflater.from(context).inflate(R.layout.addup_banner_layout, this, true)
        if (!isInEditMode) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.background_base))
            cardView = findViewById(R.id.banner_card)
            webView = findViewById(R.id.web_view)
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webView.webViewClient = AddUpWebViewClient(this)
            webView.addJavascriptInterface(this, "Android")
        }
    }

    fun setHtml(html: String) {
        // Empty or unchanged markup is ignored, so repeating the same ad does not reload the
        // WebView.
        if (html.isNotEmpty() && html != this.html) {
            loadPending = true
            this.html = html
            // reload only if view is attached to window (if not wait for onAttachedToWindow)
            if (isAttachedToWindow) loadData()
        }
    }

    @JavascriptInterface
    fun onAdResponse(isLoaded: Boolean) {
        // Uses postValue because JavaScript bridge methods run on a WebView background thread, not
        // the main thread.
        addUpBannerViewModel.adResponse.postValue(isLoaded)
    }

    fun loadData() {
        // Cleared first so a later onAttachedToWindow does not load the same markup twice.
        loadPending = false
        // Without a lifecycle owner the page still loads, but the card's visibility is never
        // updated.
        val lifecycleOwner = findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            AppUtilsKt.observeOnce(addUpBannerViewModel.adResponse, lifecycleOwner) { isLoaded ->
                cardView.visibility = if (isLoaded == true) View.VISIBLE else View.GONE
            }
        }
        // load data
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    /**
     * The edit-mode check matters because webView is never initialized in the layout preview.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // this only happens when the view is added to some window (screen)
        // so when possible (on attached to Window) call loadData
        if (!isInEditMode && loadPending) loadData()
    }
}

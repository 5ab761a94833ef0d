/*
 * Shows a web page in a WebView, with the shop name from the fragment arguments as the toolbar
 * title and a back button wired through the hosting activity. On first creation it loads the URL
 * from the arguments; after recreation it restores the WebView state that onSaveInstanceState
 * wrote into the bundle.
 */
package de.zalmebex.android.core.ui.deals.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import ui.fragment.NavControllerFinder
import de.zalmebex.android.core.ui.R
import app.deals.filter.DealsWebViewFragmentArgs
import app.deals.filter.FilterNavigationHandler
import ui.fragment.FilterFragmentContract
import ui.fragment.ToolbarStyle
import app.util2.AppUtils

class DealsWebViewFragment : FilterNavigationHandler(), FilterFragmentContract {

    lateinit var webView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.deals_webview_fragment, container, false)

        // Without arguments, webView is never assigned, which is why onSaveInstanceState checks
        // isInitialized before saving.
        arguments?.let { arguments ->
            val args = DealsWebViewFragmentArgs.fromBundle(arguments)

            // set up toolbar button click
            val toolbar = view.findViewById<Toolbar>(R.id.deals_webview_toolbar)
            // The cast throws if the hosting activity does not implement NavControllerFinder.
            AppUtils.setUpButtonClickListener(toolbar, activity as NavControllerFinder, ToolbarStyle.BACK)
            toolbar.title = args.shopName
            webView = view.findViewById(R.id.deals_webview_holder)
            // A null bundle means the fragment is created fresh, so the URL is loaded; otherwise
            // the earlier page state is restored instead of reloading the URL.
            if (savedInstanceState == null) {
                webView.loadUrl(args.url)
            } else {
                webView.restoreState(savedInstanceState)
            }
        }

        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the WebView state in the same bundle that onCreateView later passes to
        // restoreState, once the view has been created.
        if (::webView.isInitialized) webView.saveState(outState)
    }
}

/*
 * Shows a web page under a toolbar whose title and URL come from SelreTraWebViewArgs, read lazily
 * through NavArgsLazy. The WebView is inflated in onCreateView and bound in onViewCreated. Its
 * history is written into the instance state bundle, so a recreated fragment restores that history
 * instead of loading the URL again.
 */
package de.zalmebex.android.core.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavArgsLazy
import app.flight.lambda.FlightLambda
import selretra.SelreTraWebViewArgs
import app.ui.click.ClickDispatcher
import app.util2.showView
import de.zalmebex.android.core.ui.R
import ui.fragment.FilterFragmentContract
import ui.fragment.StateObservingFragment

class TitledWebViewFragment : StateObservingFragment(), FilterFragmentContract {

    lateinit var webView: WebView

    /**
     * Arguments are built on the first args.value access and then cached; the unchecked cast lets
     * the FlightLambda instance serve as the Bundle supplier.
     */
    @Suppress("UNCHECKED_CAST")
    private val args = NavArgsLazy(SelreTraWebViewArgs::class, FlightLambda(this, 20) as () -> Bundle)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_titled_webview, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // webView is lateinit and only assigned in onViewCreated, so its state is only saved
        // once the view has been created.
        if (::webView.isInitialized) webView.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: Toolbar = view.findViewById(R.id.webViewToolbar)

        toolbar.setNavigationOnClickListener(ClickDispatcher(this, 0))
        toolbar.showView()

        // Reading args.value here requires the fragment's arguments to be set by this point.
        toolbar.title = args.value.title

        webView = view.findViewById(R.id.webView)
        // load the url only when there is no restored history
        savedInstanceState?.let {
            webView.restoreState(it)
        } ?: webView.loadUrl(args.value.url)
    }
}

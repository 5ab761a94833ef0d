/*
 * Shows a web page inside a navigation destination: onCreateView inflates the layout, then
 * onViewCreated reads the navigation arguments to set up the toolbar and load the URL. Tapping the
 * toolbar's navigation icon goes up the navigation back stack.
 */
package de.zalmebex.android.core.ui.selretra.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ui.fragment.BaseFragment
import ui.fragment.FilterFragmentContract as Screen
import de.zalmebex.android.core.ui.common.webviews.CoreWebView
import de.zalmebex.android.flight.R
import selretra.SelreTraWebViewArgs

class SelreTraWebViewFragment : BaseFragment(), Screen {

    /**
     * Navigation arguments for this destination, read lazily on first access in onViewCreated.
     */
    private val viewModel: SelreTraWebViewArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.selretra_webview_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.selretra_webview_toolbar)
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        toolbar.visibility = View.VISIBLE
        // A null title leaves whatever title the toolbar already has.
        viewModel.title?.let { toolbar.title = it }

        val webView = view.findViewById<CoreWebView>(R.id.webview)
        webView.loadUrl(viewModel.url)
    }
}

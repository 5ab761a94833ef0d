/*
 * Displays a web page whose address arrives as the "argument_url" string argument, loading it into
 * the layout's CoreWebView once the view is inflated; with no arguments or no such key, nothing is
 * loaded.
 */
package de.zalmebex.android.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.zalmebex.android.core.ui.common.webviews.CoreWebView
import ui.fragment.FilterFragmentContract
import ui.fragment.StateObservingFragment

class WebViewFragment : StateObservingFragment(), FilterFragmentContract {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val url = arguments?.getString("argument_url")

        // Nothing here restores web history, so each view creation loads the URL afresh.
        url?.let {
            view.findViewById<CoreWebView>(R.id.webViewContainer)
                .loadUrl(url)
        }
    }

}

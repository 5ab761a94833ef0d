/*
 * Shows a web page under a toolbar, using the "title" and "url" extras of the starting intent. The
 * system back key and the toolbar's navigation icon both go through ActivityNavigator.back with
 * this activity's navigator.
 */
package de.zalmebex.android.flight.ui.selretra

import android.os.Bundle
import androidx.appcompat.widget.Toolbar

import app.shell.BaseActivity
import app.flight.core.shared.common.navigation.ActivityNavigator

import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.selretra.views.SelreTraWebView

/**
 * Activity holding a WebView for the SelreTra views
 */
class SelreTraWebViewActivity : BaseActivity() {

    override fun onBackPressed() {
        ActivityNavigator.back(navigator(), this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flight_selretra_web)

        val toolbar = findViewById<Toolbar>(R.id.flight_selretra_web_toolbar)

        toolbar.setNavigationOnClickListener {
            ActivityNavigator.back(this@SelreTraWebViewActivity.navigator(), this@SelreTraWebViewActivity)
        }

        // With no extras, the title stays unset and nothing is loaded.
        intent.extras?.let {
            toolbar.title = it.getString("title")

            // A missing "url" extra still sets the title but loads no page.
            it.getString("url")?.let { url ->
                findViewById<SelreTraWebView>(R.id.flight_selretra_web_webview).loadUrl(url)
            }
        }
    }
}

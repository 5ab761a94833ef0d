/*
 * A WebView preset for the account pages: zoom with built-in controls, pages opened zoomed out to
 * fit, DOM storage off, and links handled by the account WebViewClient. Each new instance clears
 * the cache and removes all cookies.
 */
package de.zalmebex.android.flight.ui.selretra.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import app.account.LinkHandlingWebViewClient as AccountWebViewClient

/**
 * Wrapper class to control WebView instance
 */
class SelreTraWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    init {
        settings.builtInZoomControls = true
        settings.setSupportZoom(true)
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = false

        webViewClient = AccountWebViewClient()

        webChromeClient = WebChromeClient()

        // Passing true also deletes cached files on disk.
        clearCache(true)

        // CookieManager is process-wide, so this clears cookies for every WebView in the app.
        CookieManager.getInstance().removeAllCookies(CookieRemovalCallback.instance)
    }

    /**
     * No-op callback for the cookie removal result
     */
    class CookieRemovalCallback : ValueCallback<Boolean> {
        override fun onReceiveValue(value: Boolean?) {
        }

        companion object {
            /**
             * One shared no-op instance serves every removal call.
             */
            val instance = CookieRemovalCallback()
        }
    }
}

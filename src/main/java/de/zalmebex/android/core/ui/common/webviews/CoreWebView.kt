package de.zalmebex.android.core.ui.common.webviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web view of the leadout, legal and account pages: scripts and DOM storage on, and links
 * open inside the view, so back steps through its history.
 */
@SuppressLint("SetJavaScriptEnabled")
class CoreWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = WebViewClient()
    }
}

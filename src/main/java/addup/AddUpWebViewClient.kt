package addup

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import de.zalmebex.android.flight.ui.advertisement.AddUpBannerView

/**
 * Web client of the ad banner: the ad's markup stays in the banner's WebView, a tapped link opens
 * outside the app.
 */
class AddUpWebViewClient(private val bannerView: AddUpBannerView) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, request.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        bannerView.context.startActivity(intent)
        return true
    }
}

package app.transport

import android.net.Uri
import com.adjust.sdk.OnDeeplinkResponseListener

/**
 * Adjust's deferred-deeplink callback (AnalyticsInitFactory builds it with kind 7): the app takes every
 * deferred link, so Adjust opens it into the app's own deeplink handling.
 */
class DeeplinkListener(private val kind: Int) : OnDeeplinkResponseListener {
    override fun launchReceivedDeeplink(deeplink: Uri?): Boolean = true
}

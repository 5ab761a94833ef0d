/*
 * Records an analytics "share" event once the user picks a target app from a share chooser. The
 * receiver reads the pending share content from the SearchShareHelper in the application
 * component, looks up a readable label for the chosen app, and maps the content's kind and source
 * to fixed strings for the event. The helper's content is state shared with the code that starts a
 * share: it must be set before this broadcast arrives, and it is cleared after the event is
 * tracked.
 */
package de.zalmebex.android.flight.app.sharing

import app.events.AnalyticsParam
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import de.zalmebex.android.flight.app.FlightApplication
import app.search.labels.AnalyticsEvent
import app.search.labels.SearchShareHelper
import app.search.labels.RouteInfo
import app.search.labels.ShareKind

class ShareAppChoiceReceiver : BroadcastReceiver() {
    lateinit var shareManager: SearchShareHelper

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            shareManager = (context.applicationContext as FlightApplication).appComponent.trackingProvider.get() as SearchShareHelper
            var appName: String? = null
            // Null when the broadcast carries no chosen component; in that case no category
            // parameter is added.
            val app = intent?.extras?.get(Intent.EXTRA_CHOSEN_COMPONENT) as ComponentName?
            if (app != null) {
                val pm = context.packageManager
                if (pm != null) {
                    // Any exception during the lookup, including a failed String cast of the
                    // label, makes the raw package name the category instead.
                    try {
                        val appInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            pm.getApplicationInfo(
                                app.packageName,
                                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            pm.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                        }
                        appName = pm.getApplicationLabel(appInfo) as String
                    } catch (ex: Exception) {
                        appName = app.packageName
                    }
                }
            }

            val type: ShareKind
            val source: RouteInfo
            // With no pending content nothing is tracked, even when an app name was found.
            val content = shareManager.content ?: return
            content.let {
                type = it.kind
                source = it.source
            }
            val event = AnalyticsEvent("share")
            // This when has no else branch, so each new ShareKind value needs its own string here;
            // the same holds for RouteInfo below.
            var value = when (type) {
                ShareKind.FLIGHT -> "flight"
                ShareKind.SEARCH -> "search"
            }
            event.parameters.add(AnalyticsParam("content_type", value))
            value = when (source) {
                RouteInfo.RESULT -> "resultview"
                RouteInfo.OFFER_VIEW -> "offerview"
                RouteInfo.SHOP -> "shop"
                RouteInfo.WATCHLIST -> "watchlist"
            }
            event.parameters.add(AnalyticsParam("source", value))
            if (appName != null) {
                event.parameters.add(AnalyticsParam("category", appName))
            }
            shareManager.analytics.track(event)
            // Clearing stops a later broadcast from reporting the same share a second time.
            shareManager.content = null
        }
    }
}

/*
 * Performs start-up setup guarded by the searching flag. Unless that flag is already set, it
 * navigates to the start route and sets up analytics with the activity and tracking data. When
 * notifications are enabled, it also attaches PushNotificationHandler to the messaging token task.
 */
package app.flight.search

import app.analytics2.RemoteTrackingData
import app.marketing.PushNotificationHandler
import app.search2.NavRoute
import app.shell.BaseActivity
import com.google.firebase.messaging.FirebaseMessaging

class FirebaseSetupTask(
    private val appContainer: FlightSearchFormViewModel,
    private val config: BaseActivity,
    private val userSession: RemoteTrackingData,
) {
    suspend fun run() {
        if (appContainer.searching) return
        appContainer.tracker.navigateTo(NavRoute.START)
        appContainer.analytics.setup(config, userSession)
        val settings = appContainer.flightAppSettings
        if (settings.notificationsEnabled) {
            val appController = appContainer.appController
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                PushNotificationHandler(appController)
            )
        }
        // The flag is set last, so a later run returns at the guard above.
        appContainer.searching = true
    }
}

/*
 * Receives Firebase push messages and token changes. Dagger fills the three injected fields in
 * onCreate, before any message or token arrives. Marketing Cloud pushes and each new token go to
 * the Marketing Cloud SDK. Any other message that carries a non-empty alertId starts a price alert
 * sync.
 */
package de.zalmebex.android.flight.services.firebase

import app.flight.lambda.FlightSettings
import app.marketing.AppController
import app.marketing.PushReadyListener
import app.marketing.PushTokenSetter
import app.pricealert.PriceAlertRepository
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import app.logging.Logger2 as AppLogger

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    @Inject lateinit var salesForceHelper: AppController
    @Inject lateinit var priceAlertManager: PriceAlertRepository
    @Inject lateinit var flightAppSettings: FlightSettings

    override fun onCreate() {
        super.onCreate()
        // Stops with an error when the application cannot supply an injector, because the lateinit
        // fields would otherwise throw on first use.
        val injectorOwner = application as? HasAndroidInjector ?: throw RuntimeException(
            "${application::class.java.canonicalName} does not implement ${HasAndroidInjector::class.java.canonicalName}"
        )
        injectorOwner.androidInjector().inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
            SFMCSdk.requestSdk(PushReadyListener(remoteMessage))
        } else {
            with(remoteMessage) {
                // An absent or empty alertId skips the sync, and the warning below is logged in
                // both cases.
                data["alertId"]?.takeIf { it.isNotEmpty() }?.run { priceAlertManager.triggerSync() }
            }
            AppLogger.warn("Unhandled remoteMessage received: $remoteMessage")
        }
    }

    override fun onNewToken(token: String) {
        // The token is stored in the app settings before it is handed to the Marketing Cloud SDK.
        flightAppSettings.firebasePushToken.setValue(token, FlightSettings.delegatedProperties[45])
        SFMCSdk.requestSdk(PushTokenSetter(token))
    }

}

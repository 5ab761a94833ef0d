package app.marketing

import app.locale.LocaleAwareScope
import app.locale.LocaleHelper
import app.network.ContextController
import app.network.ErrorHookProvider as CoroutineErrorHookProvider
import app.push.PushType
import app.push.SettingsObserver
import app.flight.lambda.FlightSettings
import app.shell.NotificationIntentFactory
import app.startup.UserSettings
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds lateinit dependencies, which must all be assigned before saveNotificationEnabledStatus
 * runs. Otherwise the first access throws.
 */
class AppController(
    private val localeManager: LocaleHelper
) : ContextController(), CoroutineErrorHookProvider, SettingsObserver {

    lateinit var localeAwareScope: LocaleAwareScope

    lateinit var service: PushSettingsSubmitter

    lateinit var settings: FlightSettings

    lateinit var secureStorage: UserSettings

    lateinit var flightAppSettings: FlightSettings

    lateinit var notificationIntentFactory: NotificationIntentFactory

    var backgroundScope = CoroutineScope(currentBackgroundContext)

    override val coroutineErrorHook: (Throwable) -> Unit = { }

    val pendingRequests = LinkedHashMap<Any, Any>()

    suspend fun initMarketingCloud(language: String?) {

        // The profile id is loaded here in suspend context, because the requestSdk callback below
        // is a plain lambda.
        val profileId = settings.loadMarketingId()

        SFMCSdk.requestSdk { sdk ->
            sdk.identity.setProfileId(profileId)
            // A null language sends no language attribute. Only the profile id is set.
            language?.let { sdk.identity.setProfileAttribute("language", it) }
        }
    }

    /**
     * store information in secure storage
     *
     * @param type with the push type to set
     * @param value indicate if it is an opt in value (true stands for opt in)
     */
    fun saveNotificationEnabledStatus(type: PushType, value: Boolean) {

        // All storage writes and the SDK call run on backgroundScope, so the caller never blocks.
        backgroundScope.launch(errorHandler) {

            // only logged-in users get their opt-in / opt-out dates stored
            if (secureStorage.getBearerToken() != null) {
                val application = flightAppSettings.application
                // One date is computed and stored in whichever single field matches the type and
                // the opt-in flag.
                val date = LocaleHelper.formatTodayDate(application)

                when (type) {
                    PushType.PRICE_ALERT_PUSH -> {
                        if (value) {
                            secureStorage.priceAlertPushOptInDate.setValue(date, UserSettings.properties[21])
                        } else {
                            secureStorage.priceAlertPushOptOutDate.setValue(date, UserSettings.properties[22])
                        }
                    }
                    PushType.TRAVEL_DEALS_PUSH -> {
                        if (value) {
                            secureStorage.travelDealsPushOptInDate.setValue(date, UserSettings.properties[15])
                        } else {
                            secureStorage.travelDealsPushOptOutDate.setValue(date, UserSettings.properties[16])
                        }
                    }
                    PushType.PRICE_DROP_PUSH -> {
                        if (value) {
                            secureStorage.priceDropPushOptInDate.setValue(date, UserSettings.properties[18])
                        } else {
                            secureStorage.priceDropPushOptOutDate.setValue(date, UserSettings.properties[19])
                        }
                    }
                }

                // Re-sends the profile id after every stored date change, without a language.
                initMarketingCloud(null)
            }
        }
    }
}

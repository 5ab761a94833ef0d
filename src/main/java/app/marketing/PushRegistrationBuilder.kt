/*
 * Gathers device, stored and pending-request values into one ContactRecord and hands it to the
 * owner's service. The status ids, status, platform, channel, source and two date fields are fixed
 * literals, while the token, opt-in text, the three subscription choices and the last usage value
 * come from the constructor. Every other read goes through the owner AppController, so its
 * secureStorage, pendingRequests, settings and flightAppSettings must be ready before register is
 * called.
 */
package app.marketing

import android.os.Build
import app.flight.lambda.FlightSettings
import app.startup.UserSettings

class PushRegistrationBuilder(
    private val owner: AppController,
    private val token: String,
    private val optInDateText: String?,
    private val pushSpecial: SubscriptionPush,
    private val pushBargain: SubscriptionPush,
    private val pushPriceAlert: SubscriptionPush,
    private val lastUsage: String,
) {
    suspend fun register() {
        val platform__platformVersion = "Android ${Build.VERSION.RELEASE}"
        // The cast throws if the stored creation date is null or not a String, and register stops
        // before submitting.
        val platform__createdDate = owner.secureStorage.contactKeyCreationDate.getValue(
            UserSettings.properties[13],
        ) as String
        val platform__deviceId = Build.MODEL
        val platform__hardwareId = DeviceType.PHONE
        val platform__hardwareIds_id3 = optInDateText ?: ""
        // The !! makes register throw when no second contact key is stored, so nothing is
        // submitted.
        val platform__hardwareIds_id6 = owner.secureStorage.getContactKey2()!!
        // A missing or null entry becomes an empty string, and a non-String value throws at the
        // cast.
        val deviceLanguage: String = owner.pendingRequests["Device Language"] as String? ?: ""
        val siteId: String = owner.pendingRequests["SiteID"] as String? ?: ""
        val applicationVersion: String = owner.pendingRequests["ApplicationVersion"] as String? ?: ""
        val businessContext: String = owner.pendingRequests["Business Context"] as String? ?: ""
        val settings = owner.settings
        val advertisingId: String? = settings.fetchToken()
        val messageOpenCount = owner.flightAppSettings.getNotificationOpenCount()
        val id2 = FlightSettings.delegatedProperties[42]
        val flightSettings = owner.flightAppSettings
        // This may stay null; the submitter writes it only when the open count is above zero.
        val lastMessageOpen = flightSettings.notificationLastOpened.getValue(id2) as String?
        val contactRecord =
            ContactRecord(
                platform__platformVersion,
                platform__createdDate,
                0,
                2,
                "active",
                token,
                "Android",
                platform__deviceId,
                platform__hardwareId,
                "Push",
                "0000-00-00",
                platform__hardwareIds_id3,
                "0000-00-00",
                platform__hardwareIds_id6,
                "Mobile Opt-In",
                deviceLanguage,
                pushSpecial,
                pushBargain,
                pushPriceAlert,
                lastUsage,
                siteId,
                applicationVersion,
                businessContext,
                advertisingId,
                messageOpenCount,
                lastMessageOpen,
            )
        owner.service.submit(contactRecord)
    }
}

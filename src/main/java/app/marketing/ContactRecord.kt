package app.marketing

/** One device's contact registration for the marketing service, in the order PushRegistrationBuilder fills it. */
data class ContactRecord(
    val platformVersion: String,
    val createdDate: String,
    val optOutStatusId: Int,
    val optInStatusId: Int,
    val status: String,
    val deviceId: String,
    val platform: String,
    val hardwareId: String,
    val deviceType: DeviceType,
    val channel: String,
    val optInDate: String,
    val systemToken: String,
    val modifiedDate: String,
    val contactKey: String,
    val source: String,
    val deviceLanguage: String,
    val subscriptionSpecialPush: SubscriptionPush,
    val subscriptionBargainPush: SubscriptionPush,
    val subscriptionPriceAlertPush: SubscriptionPush,
    val lastAppUsageDate: String,
    val siteId: String,
    val applicationVersion: String,
    val businessContext: String,
    val advertisingId: String?,
    val messageOpenCount: Int?,
    val lastMessageOpen: String?,
)

/** A push channel's opt-in and opt-out dates; the date that does not apply is "0000-00-00". */
data class SubscriptionPush(val optInDate: String, val optOutDate: String) {
    /** The dates as a JSON object, e.g. {"optInDate": "2024-05-01", "optOutDate": "0000-00-00"}. */
    fun jsonValue(): String = "{\"optInDate\": \"$optInDate\", \"optOutDate\": \"$optOutDate\"}"
}

/** The kind of device a contact registers from. */
enum class DeviceType(val value: String) {
    PHONE("phone"),
}

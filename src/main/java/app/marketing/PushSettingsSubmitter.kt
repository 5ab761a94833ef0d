package app.marketing

import app.network.Failure
import app.network.RequestBuilder
import app.network.Success
import app.network.BearerTokenDispatcher

/**
 * Both lateinit properties must be assigned before submit, or it throws
 * UninitializedPropertyAccessException.
 */
class PushSettingsSubmitter {
    lateinit var serviceInvoker: BearerTokenDispatcher
    lateinit var flightAppSettings: FlightSettings

    suspend fun submit(record: ContactRecord) {
        // The leading comma continues the advertisingId entry. The empty alternative leaves the
        // object without a trailing comma when the open-count fields are left out.
        val json_openMessage = if (record.messageOpenCount ?: 0 > 0)
            ",\n            \"messageOpenCount\": ${record.messageOpenCount},\n            \"lastMessageOpen\": \"${record.lastMessageOpen}\"\n            "
        else
            ""

        // The body is built by hand. Key names go out exactly as spelled here. siteId, the status
        // ids and the subscription values are written unquoted, so they must already be valid JSON
        // literals.
        val json = ("{\n" +
            "            \"plattformVersion\": \"${record.platformVersion}\",\n" +
            "            \"createdDate\": \"${record.createdDate}\", \n" +
            "            \"optOutStatusId\": ${record.optOutStatusId},\n" +
            "            \"optInStatusId\": ${record.optInStatusId},\n" +
            "            \"status\": \"${record.status}\",\n" +
            "            \"deviceId\": \"${record.deviceId}\",\n" +
            "            \"platform\": \"${record.platform}\",\n" +
            "            \"hardwareId\": \"${record.hardwareId}\",\n" +
            "            \"deviceType\": \"${record.deviceType.value}\",\n" +
            "            \"device\": \"android\",\n" +
            "            \"channel\": \"${record.channel}\",\n" +
            "            \"optInDate\": \"${record.optInDate}\",\n" +
            "            \"systemToken\": \"${record.systemToken}\",\n" +
            "            \"modifiedDate\": \"${record.modifiedDate}\",\n" +
            "            \"contactKey\": \"${record.contactKey}\",\n" +
            "            \"source\": \"${record.source}\",\n" +
            "            \"deviceLanguage\": \"${record.deviceLanguage}\",\n" +
            "            \"SubscriptionSpecialPush\": ${record.subscriptionSpecialPush.jsonValue()},\n" +
            "            \"SubscriptionBargainPush\": ${record.subscriptionBargainPush.jsonValue()},\n" +
            "            \"SubscriptionPriceAlertPush\": ${record.subscriptionPriceAlertPush.jsonValue()},\n" +
            "            \"lastAppUsageDate\": \"${record.lastAppUsageDate}\",\n" +
            "            \"siteId\": ${record.siteId},\n" +
            "            \"applicationVersion\": \"${record.applicationVersion}\",\n" +
            "            \"businessContext\": \"${record.businessContext}\",\n" +
            "            \"advertisingId\": \"${record.advertisingId}\"\n" +
            "            ${json_openMessage}\n" +
            "        }").trimIndent()

        val builder = RequestBuilder().apply {
            endpoint = SearchRequest(flightAppSettings.getServiceUrl())
            // The body lambda returns the string built above; nothing is rebuilt per request.
            body = { json }
        }
        // Both outcomes are only logged. A failure is neither thrown nor returned, so the caller
        // cannot tell whether the upload succeeded.
        val result = serviceInvoker.awaitResults(builder).result
        when (result) {
            is Success<*> ->
                Logger2.log("SUCCESS json=${result.data}")
            is Failure<*> ->
                Logger2.log("FAIL json=${result.error}")
        }
    }
}

/*
 * Turns a ContactRecord into a hand-assembled JSON body, POSTs it to the marketing endpoint read
 * from flight settings, and logs the outcome. Both lateinit collaborators must be assigned before
 * submit, or the first access throws. RequestBuilder gets a header source built from the user
 * agent and a factory that wraps the prepared body. The awaitResults call on BearerTokenDispatcher
 * returns a wrapper whose result is matched against Success and Failure.
 */
package app.marketing

import app.flight.lambda.FlightSettings
import app.logging.Logger2
import app.network.BodyType
import app.network.Failure
import app.network.HeaderBuilder
import app.network.HttpMethod
import app.network.RequestContext
import app.request.RequestBuilder
import app.network.Success
import app.network.BearerTokenDispatcher

class PushSettingsSubmitter {
    lateinit var serviceInvoker: BearerTokenDispatcher
    lateinit var flightAppSettings: FlightSettings

    suspend fun submit(record: ContactRecord) {
        // Elvis binds tighter than >, so a null count acts as 0 and a count of 0 or less leaves
        // out both open fields; a count of 3 appends messageOpenCount and lastMessageOpen after a
        // leading comma.
        val json_openMessage = if (record.messageOpenCount ?: 0 > 0)
            ",\n            \"messageOpenCount\": ${record.messageOpenCount},\n            \"lastMessageOpen\": \"${record.lastMessageOpen}\"\n            "
        else
            ""

        // Text fields are placed inside quotes as they stand, while the subscription flags use
        // jsonValue() unquoted. An empty siteId becomes the bare literal null and any other siteId
        // is written unquoted. A null advertisingId becomes null and any other value is quoted.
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
            "            \"siteId\": ${record.siteId.ifEmpty { "null" }},\n" +
            "            \"applicationVersion\": \"${record.applicationVersion}\",\n" +
            "            \"businessContext\": \"${record.businessContext}\",\n" +
            "            \"advertisingId\": ${record.advertisingId?.let { "\"$it\"" } ?: "null"}\n" +
            "            ${json_openMessage}\n" +
            "        }").trimIndent()

        // The contact record goes to the marketing cloud endpoint that discovery stored.
        val url = flightAppSettings.reiseAnalyticsSFMCStat.getValue<String>(FlightSettings.delegatedProperties[34])
        // The factory casts its argument to HeaderBuilder to get headers, so it must be invoked
        // with a HeaderBuilder such as the input set here.
        val builder = RequestBuilder().apply {
            input = HeaderBuilder(flightAppSettings.userAgent())
            // The factory returns the body built above; nothing is rebuilt per request.
            factory = { RequestContext(url, HttpMethod.POST, BodyType.JSON, (it as HeaderBuilder).buildHeaders(), json, null, 32) }
        }
        // Only Success and Failure are logged; any other result type passes through the when with
        // no effect, and this method does not retry.
        val result = serviceInvoker.awaitResults(builder).result
        when (result) {
            is Success ->
                Logger2.log("SUCCESS json=${result.data}")
            is Failure ->
                Logger2.log("FAIL json=${result.error}")
        }
    }
}

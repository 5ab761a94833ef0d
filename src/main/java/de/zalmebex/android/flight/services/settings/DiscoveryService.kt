/*
 * Keeps the app's service endpoints current. fetchEndpoints first checks whether the stored
 * interval has passed since the last discovery update, and returns without a request if it has
 * not. Otherwise it requests the discovery URL, hands the reply to parseAndPersist, and records
 * the time of the update. parseAndPersist writes the endpoint of each named entry in the reply's
 * "data" object into UrlHelper. The interval setting read here is the same one ConfigService
 * writes, so a newer config changes how often discovery runs.
 */
package de.zalmebex.android.flight.services.settings

import android.content.Context
import app.request.RequestBuilder
import app.network.HeaderBuilder
import app.logging.Logger2
import app.flight.lambda.FlightSettings
import app.flight.lambda.UrlHelper
import app.locale.LocaleAwareScope
import json.parseObject
import app.network.BearerTokenDispatcher
import app.network.ErrorHookProvider
import app.network.Failure
import app.network.Success
import app.network.RequestContext
import app.util2.AppUtils
import com.beust.klaxon.JsonObject
import com.beust.klaxon.Klaxon
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class DiscoveryService() : ErrorHookProvider {

    @Inject
    lateinit var serviceInvoker: BearerTokenDispatcher


    @Inject
    lateinit var urlsHelper: UrlHelper

    @Inject
    lateinit var flightAppSettings: FlightSettings

    @Inject
    lateinit var exceptionLogger: LocaleAwareScope

    override var coroutineErrorHook: (Throwable) -> Unit = ServiceCallbackHandler(this, 0) as (Throwable) -> Unit

    fun returnToDefaultSettings() {
        serviceInvoker.returnToDefaultSettings()
    }

    fun runInBackground() {
        serviceInvoker.runInBackground()
    }


    /**
     * Compares the milliseconds elapsed since the last update with the stored interval. For
     * example, a last update at 1,000 and a current time of 7,000 with an interval of 5,000 gives
     * 6,000 > 5,000, so an update is due. An elapsed time of exactly 5,000 is not enough.
     */
    private val mustUpdateEndpoints: Boolean
        get() {
            val now = System.currentTimeMillis()
            val earlier = now - flightAppSettings.lastDiscoveryUpdate.getValue<Long>(FlightSettings.delegatedProperties[39])
            return earlier > flightAppSettings.discoveryServiceCallInterval.getValue<Long>(FlightSettings.delegatedProperties[38])
        }

    private fun mustNotUpdateEndPoints(): Boolean {
        return !mustUpdateEndpoints
    }

    data class ServiceInfo(val endpoint: String)

    /**
     * The handler runs only when mapping succeeds. A null data object, a missing key, a value that
     * is not an object, or a Klaxon error (which is logged) all leave the current endpoint
     * unchanged.
     */
    private fun parseAndApply(name: String, data: JsonObject?, handler: (ServiceInfo) -> Unit) {
        (data?.get(name) as? JsonObject)?.let { entry ->
            var result: ServiceInfo? = null
            val klaxon = Klaxon()
            try {
                result = klaxon.fromJsonObject(entry, ServiceInfo::class.java, ServiceInfo::class) as ServiceInfo?
            } catch(e: Exception) {
                Logger2.error(AppUtils.getStackTraceString(e))
            }
            if (result != null) {
                handler(result)
            }
        }
    }

    /**
     * Each key is applied on its own, so a reply naming only some services updates just those
     * endpoints and keeps the rest. A body that does not parse, or has no "data" object, changes
     * nothing.
     */
    internal fun parseAndPersist(content: String) {
        val obj = content.parseObject()
        val data = obj?.get("data") as? JsonObject

        parseAndApply("flightAirports", data) { urlsHelper.flightAirportsSearchEndpoint = it.endpoint }
        parseAndApply("flightAppconfig", data) { urlsHelper.flightAppconfigEndpoint = it.endpoint }
        parseAndApply("flightAppErrorReports", data) { urlsHelper.flightErrorEndpoint = it.endpoint }
        parseAndApply("flightAssets", data) { urlsHelper.flightAssetsEndpoint = it.endpoint }
        parseAndApply("flightDeeplinks", data) { urlsHelper.flightDeeplinksEndpoint = it.endpoint }
        parseAndApply("flightNearbyAirports", data) { urlsHelper.airportsAutodetectEndpoint = it.endpoint }
        parseAndApply("flightAlertRegistration", data) { urlsHelper.flightAlertRegistrationEndpoint = it.endpoint }
        parseAndApply("flightPriceCheckHistory", data) { urlsHelper.flightPriceCheckHistorySearchEndpoint = it.endpoint }
        parseAndApply("pricePrediction", data) { urlsHelper.flightPricePredictionSearchEndpoint = it.endpoint }
        parseAndApply("flightPricePreview", data) { urlsHelper.flightPricePreviewSearchEndpoint = it.endpoint }
        parseAndApply("flightSearch", data) { urlsHelper.flightSearchEndpoint = it.endpoint }
        parseAndApply("flightSuggester", data) { urlsHelper.flightSuggester = it.endpoint }
        parseAndApply("flightTinyIdResolver", data) { urlsHelper.flightTinyIdResolverEndpoint = it.endpoint }
        parseAndApply("zalmebexAccount", data) { urlsHelper.zalmebexAccountEndpoint = it.endpoint }
        parseAndApply("zalmebexAuth", data) { urlsHelper.zalmebexAuthEndpoint = it.endpoint }
        parseAndApply("zalmebexValidation", data) { urlsHelper.zalmebexValidationEndpoint = it.endpoint }
        parseAndApply("zalmebexUserdetails", data) { urlsHelper.zalmebexUserdetailsEndpoint = it.endpoint }
        parseAndApply("reiseAnalytics", data) { urlsHelper.reiseAnalyticsEndpoint = it.endpoint }
        parseAndApply("reiseBpm", data) { urlsHelper.reiseBpmEndpoint = it.endpoint }
        parseAndApply("reiseExchangeRate", data) { urlsHelper.reiseExchangeRateEndpoint = it.endpoint }
        parseAndApply("reiseIataConversion", data) { urlsHelper.reiseIataConversionEndpoint = it.endpoint }
        parseAndApply("reiseOrder", data) { urlsHelper.reiseOrderEndpoint = it.endpoint }
        parseAndApply("reiseReporting", data) { urlsHelper.reiseReportingEndpoint = it.endpoint }
        parseAndApply("reiseUser", data) { urlsHelper.reiseUserEndpoint = it.endpoint }
        parseAndApply("flightAppDeals", data) { urlsHelper.appDefaultDeals = it.endpoint }
        parseAndApply("flightContentHeaderText", data) { urlsHelper.contentHeaderTextEndpoint = it.endpoint }
        parseAndApply("flightContentHeaderDiagram", data) { urlsHelper.contentHeaderDiagramEndpoint = it.endpoint }
        parseAndApply("flightHandbagagge", data) { urlsHelper.handluggageContentEndpoint = it.endpoint }
        parseAndApply("reiseAnalyticsSFMCStat", data) { urlsHelper.analyticsSFMCStatEndpoint = it.endpoint }
        parseAndApply("addUpBannerTemplate", data) { urlsHelper.addUpBannerTemplateEndpoint = it.endpoint }
    }

    /**
     * When no update is due, completionHandler is called with null straight away on the calling
     * thread, and no request is sent.
     */
    fun fetchEndpoints(completionHandler: (Throwable?) -> Unit = IgnoreThrowableAction.INSTANCE as (Throwable?) -> Unit): Deferred<Unit> {
        if (mustNotUpdateEndPoints()) {
            completionHandler(null)
            return CompletableDeferred(null)
        }

        val request = HeaderBuilder(flightAppSettings.discoveryUrl)

        val callback = ServiceCallbackHandler(this, 1)

        val requestBuilder = RequestBuilder().apply {
            this.input = request
            this.factory = callback as (Any?) -> RequestContext
        }

        // Completes once the reply is handled, so that a caller awaiting it sees the stored endpoints.
        val done = CompletableDeferred<Unit>()
        serviceInvoker.launchRequest(requestBuilder, true) { _, s ->
         when(s){
             is Success -> {
                 // Parsing and writing the timestamp run on the dispatcher's background context.
                 // The timestamp is written after parsing, and only when the reply has a body. A
                 // Success with no data therefore still reports success but leaves the next check
                 // due.
                 if (s.data != null) {
                     withContext(serviceInvoker.getCurrentBackgroundContext()) {
                         parseAndPersist(s.data as String)
                         flightAppSettings.lastDiscoveryUpdate.setValue(System.currentTimeMillis(), FlightSettings.delegatedProperties[39])
                     }
                 }
                 // The handler runs only while the coroutine is still active. The done signal
                 // below is completed either way.
                 if(isActive)completionHandler(null)
             }
             is Failure ->{
                 // A failure records no timestamp, so the next fetchEndpoints call sends the
                 // request again.
                 Logger2.error("Failure ${s.error}")
                 if(isActive)completionHandler(s.error)
             }
         }

            // Dumps every stored setting when the request asks for it
            if (requestBuilder.logBody) {
                // Opens the settings preferences file by name and writes every stored key and
                // value to the debug log between two marker lines.
                flightAppSettings.context.getSharedPreferences(
                    "flight_app_settings",
                    Context.MODE_PRIVATE
                ).apply {

                    Logger2.debug("Preference settings start -------------------------------------------------->>>")
                    for (e in this.all.entries) {
                        Logger2.debug(e.key + " = " + e.value)
                    }
                    Logger2.debug("Preference settings end   --------------------------------------------------<<<")
                }
            }
            // Completed after either outcome and after the optional dump. A caller awaiting the
            // returned Deferred is therefore released even when the request failed.
            done.complete(Unit)
        }
        return done
    }
}

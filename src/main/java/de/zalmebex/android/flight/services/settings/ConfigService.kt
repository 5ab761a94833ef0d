/*
 * Reads the "appInit" object of a JSON reply into Config and copies its three values into the
 * shared flight settings, and separately sends a request for the stored discovery URL.
 * parseAndPersist turns a reply body into settings. fetchConfig builds the request and hands it,
 * with the caller's coroutine context, to the bearer-token dispatcher.
 */
package de.zalmebex.android.flight.services.settings

import app.request.RequestBuilder
import app.network.HeaderBuilder
import app.logging.Logger2
import app.deeplink.ServiceCallContinuation
import app.flight.lambda.FlightSettings
import app.flight.lambda.UrlHelper
import json.parseObject
import app.network.BearerTokenDispatcher
import app.network.RequestContext
import app.search.MultiCallback
import app.util2.AppUtils
import com.beust.klaxon.JsonObject
import com.beust.klaxon.Klaxon
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class ConfigService() {

    @Inject
    lateinit var serviceInvoker: BearerTokenDispatcher


    @Inject
    lateinit var urlsHelper: UrlHelper

    @Inject
    lateinit var flightAppSettings: FlightSettings

    /**
     * If the body does not parse, has no "appInit" object, or Klaxon throws while mapping it, the
     * error is logged and no setting changes. Otherwise all three values are written together.
     */
    fun parseAndPersist(content: String) {
        val obj = content.parseObject()
        var result: Config? = null
        (obj?.get("appInit") as? JsonObject)?.let { entry ->
            val klaxon = Klaxon()
            try {
                result = klaxon.fromJsonObject(entry, Config::class.java, Config::class) as Config?
            } catch(e: Exception) {
                Logger2.error(AppUtils.getStackTraceString(e))
            }
        }

        // The flags arrive as integers. Only 1 turns a feature on, so 0 or 2 both turn it off. The
        // interval is stored exactly as received.
        result?.let { updateConfig ->
            flightAppSettings.calendarPricesEnabled.setValue(updateConfig.calendarPricesEnabled == 1, FlightSettings.delegatedProperties[36])
            flightAppSettings.affeEnabled.setValue(updateConfig.affeEnabled == 1, FlightSettings.delegatedProperties[37])
            flightAppSettings.discoveryServiceCallInterval.setValue(updateConfig.discoveryServiceCallInterval, FlightSettings.delegatedProperties[38])
        }
    }

    data class Config(val calendarPricesEnabled : Int, val affeEnabled: Int, val discoveryServiceCallInterval: Long)

    suspend fun fetchConfig(coroutineScope: CoroutineScope, completionHandler: suspend (Throwable?) -> Unit = {}) {
        val request = HeaderBuilder(flightAppSettings.discoveryUrl)

        val callback = MultiCallback(this, 11)

        val requestBuilder = RequestBuilder()
            with(requestBuilder){
              this.input=request
              this.factory=callback as (Any?) -> RequestContext
              this.logBody=false
            }

        // The caller's context is set on the dispatcher before the send below, so the dispatcher
        // already holds it when the request goes out.
        serviceInvoker.setCurrentUIContext(coroutineScope.coroutineContext)
        serviceInvoker.sendWithBearerToken(requestBuilder, true, ServiceCallContinuation(this, completionHandler, null, 3))
    }


}

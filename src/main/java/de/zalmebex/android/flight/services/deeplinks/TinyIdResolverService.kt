/*
 * Turns a short tiny id from a deep link into a flight Search. resolve builds a GET request to the
 * resolver endpoint with the id as a query parameter and launches it through serviceInvoker. The
 * response later reaches parse, which uses Klaxon to read the "tinyIdData" object into SearchItems
 * and then converts that into a Search. urlsHelper, flightAppSettings and serviceInvoker are
 * lateinit and must be assigned before resolve is called.
 */
package de.zalmebex.android.flight.services.deeplinks

import app.network.BodyType
import app.network.HeaderBuilder
import app.network.HttpMethod
import app.network.RequestContext
import kotlinx.coroutines.CoroutineScope
import app.pricealert.DeepLinkResolveLambda
import com.beust.klaxon.JsonObject
import com.beust.klaxon.Klaxon
import app.flight.lambda.FlightSettings
import app.flight.lambda.UrlHelper
import de.zalmebex.android.flight.ui.search.models.FlightType
import de.zalmebex.android.flight.ui.search.models.Search
import app.comfort.ComfortClass
import kotlinx.coroutines.Job as RequestHandle
import app.logging.Logger2
import app.network.BearerTokenDispatcher
import app.locale.JsonUtils
import app.request.RequestBuilder
import app.util2.AppUtils
import java.text.SimpleDateFormat
import java.util.Locale

class TinyIdResolverService {

    companion object {
        private const val TINY_ID_KEY = "tinyId"
        private const val TINY_PATH_MARKER = "/ergebnis/"
    }

    /**
     * The shape Klaxon maps tinyIdData onto; only the return fields have null defaults.
     */
    data class SearchItems(
        var numberOfAdults: Int,
        var numberOfChildren: Int,
        var numberOfInfants: Int,
        var flightType: Int,
        var comfortClass: Int,
        var outboundAirportStartIata: String,
        var outboundAirportArrivalIata: String,
        var outboundStartDate: String,
        var returnAirportStartIata: String? = null,
        var returnAirportArrivalIata: String? = null,
        var returnStartDate: String? = null
    )

    protected lateinit var urlsHelper: UrlHelper

    protected lateinit var flightAppSettings: FlightSettings

    /**
     * A flightType of 0 always means one way, whatever the airports. Otherwise, a return whose
     * start matches the outbound arrival counts as RETURN, for example FRA to JFK and then JFK to
     * FRA. A return starting at EWR, or no return start at all, gives OPENJAW.
     */
    private fun calculateFlightType(searchItems: SearchItems): FlightType {
        val flightType = when {
            searchItems.flightType == 0 -> FlightType.ONEWAY
            searchItems.outboundAirportArrivalIata == searchItems.returnAirportStartIata -> FlightType.RETURN
            else -> FlightType.OPENJAW
        }
        return flightType
    }

    // Builds a Search from the "tinyIdData" object of the resolver response.
    internal fun parse(result: String?): Search? {
        // A null response, a missing or non-object tinyIdData, or a Klaxon failure (which is
        // logged) all lead to a null result.
        val json = result?.let { JsonUtils.parseObject(it) }
        val jsonResult = json?.get("tinyIdData")

        val searchItems = if (jsonResult is JsonObject) {
            val k = Klaxon()
            try {
                k.fromJsonObject(jsonResult, SearchItems::class.java, SearchItems::class) as SearchItems?
            } catch (e: Exception) {
                Logger2.log(AppUtils.getStackTraceString(e))
                null
            }
        } else null

        return if(searchItems != null){
            // A new formatter is made on every call. A date string it cannot parse makes sdf.parse
            // throw a ParseException out of this method, because only the Klaxon step is wrapped
            // in try.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)

            Search(
                numberOfAdults = searchItems.numberOfAdults,
                numberOfChildren = searchItems.numberOfChildren,
                numberOfInfants = searchItems.numberOfInfants,
                flightType = calculateFlightType(searchItems),
                comfortClass = ComfortClass.fromInt(searchItems.comfortClass),
                outboundAirportStartIata = searchItems.outboundAirportStartIata,
                outboundAirportArrivalIata = searchItems.outboundAirportArrivalIata,
                outboundStartDate = sdf.parse(searchItems.outboundStartDate) ?: throw RuntimeException("TinyIdResolverService: '${searchItems.outboundStartDate}' cannot be parsed into Date"),
                returnAirportStartIata = searchItems.returnAirportStartIata,
                returnAirportArrivalIata = searchItems.returnAirportArrivalIata,
                returnStartDate = searchItems.returnStartDate?.let { sdf.parse(it) }
            )
        } else null
    }

    lateinit var serviceInvoker: BearerTokenDispatcher

    fun resolve(tinyId: String, completionHandler: suspend (CoroutineScope, Any) -> Unit = { _, _ -> }): RequestHandle {
        // Sent without a bearer token; DeepLinkResolveLambda case 3 turns the response into a
        // DeeplinkResult with parse and hands it to completionHandler.
        val request = RequestBuilder().also {
            // The factory below casts its header argument back to HeaderBuilder, so input must
            // stay of that type.
            it.input = HeaderBuilder(flightAppSettings.userAgent())
            // The id is appended after an ampersand; for tinyId abc the URL ends in &tinyId=abc.
            it.factory = { header ->
                RequestContext(urlsHelper.flightTinyIdResolverEndpoint + "&" + TINY_ID_KEY + "=" + tinyId,
                    HttpMethod.GET, BodyType.JSON, (header as HeaderBuilder).buildHeaders(), null, null, 48)
            }
            it.logBody = false
        }

        // The returned Job can be used to cancel the pending request.
        return serviceInvoker.launchRequest(
            request,
            true,
            DeepLinkResolveLambda(3, null, AppUtils.createWeakHolder(this), completionHandler))
    }



    /**
     * Both methods below only forward to serviceInvoker, so it must be set before either one is
     * called.
     */
    fun runInBackground() {
        serviceInvoker.runInBackground()
    }

    fun returnToDefaultSettings() {
        serviceInvoker.returnToDefaultSettings()
    }
}

package price.preview

import app.flight.lambda.FlightSettings
import app.lambda.CallbackDispatcher
import app.network.BearerTokenDispatcher
import app.network.BodyType
import app.network.HttpMethod
import app.network.RequestContext
import app.pricealert.DeepLinkResolveLambda
import app.request.RequestBuilder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.suspendCoroutine

/**
 * Loads the prices around a date from the flightPricePreview service: the outbound leg from
 * price-preview, the return leg of a two-way trip from price-preview-inbound.
 */
class ChartRepository(
    val serviceInvoker: BearerTokenDispatcher,
    private val settings: FlightSettings,
) {

    /**
     * The answer is mapped by DeepLinkResolveLambda's chart case and handed back through the
     * CallbackDispatcher that resumes this call.
     */
    suspend fun fetchChart(request: ChartRequest): ChartResult = suspendCoroutine { continuation ->
        val builder = RequestBuilder()
        builder.input = request
        builder.factory = { RequestContext(url(it as ChartRequest), HttpMethod.GET, BodyType.JSON, LinkedHashMap<String, String>(), null, BodyType.WWW_FORM, 0) }
        serviceInvoker.launchRequest(builder, false, DeepLinkResolveLambda(1, this, CallbackDispatcher(continuation, 19), request))
    }

    private fun url(request: ChartRequest): String {
        val endpoint = settings.flightPricePreview.getValue<String>(FlightSettings.delegatedProperties[9])
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(request.departureDate)
        val route = request.fromAirportIata + "-" + request.toAirportIata
        val type = if (request.tripType == TripType.ONE_WAY) "oneway" else "twoway"
        return if (request.direction == ChartDirection.RETURN && request.tripType == TripType.TWO_WAY) {
            "$endpoint/price-preview-inbound/$route/?fields[inbound_date_begin]=$date&type=$type&format=json"
        } else {
            "$endpoint/price-preview/$route/?fields[outbound_date_begin]=$date&type=$type&format=json"
        }
    }
}

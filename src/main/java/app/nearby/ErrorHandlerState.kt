package app.nearby

import android.location.Location
import app.flight.data.Airport
import app.lambda.CallbackDispatcher
import app.locale.LocaleAwareScope
import app.network.BodyType
import app.network.ContextController
import app.network.ErrorHookProvider
import app.network.HeaderBuilder
import app.network.HttpMethod
import app.network.RequestContext
import app.network.Success
import app.request.RequestBuilder
import app.search.SearchRepository
import app.suggester.AirportRepository
import app.suggester.SuggestionJsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The suggester's nearby airports (AirportSuggestionSource.airportLocationManager): asks the
 * flightNearbyAirports service for the airports around a location and hands on those the local airport
 * table holds, in the service's order (nearest first). A failed request hands on an empty list.
 */
class ErrorHandlerState(
    @JvmField val suggesterService: AirportRepository,
    @JvmField val airportTable: SearchRepository,
    @JvmField val exceptionLogger: LocaleAwareScope,
) : ContextController(), ErrorHookProvider {

    @JvmField
    var scope = CoroutineScope(currentBackgroundContext)

    @Suppress("UNCHECKED_CAST")
    override val coroutineErrorHook = CallbackDispatcher(this, 12) as (Throwable) -> Unit

    fun loadNearbyAirportsCoroutine(location: Location, callback: (List<Airport>) -> Unit): Job =
        scope.launch(errorHandler) {
            val request = RequestBuilder().apply {
                input = HeaderBuilder(suggesterService.settings.userAgent())
                factory = { headers ->
                    RequestContext(
                        suggesterService.dataSource.airportsAutodetectEndpoint + "&pt=${location.latitude},${location.longitude}",
                        HttpMethod.GET, BodyType.JSON, (headers as HeaderBuilder).buildHeaders(), null, null, 48,
                    )
                }
                logBody = false
            }
            val response = suggesterService.serviceInvoker.awaitResults(request).result
            val codes = if (response is Success) {
                SuggestionJsonParser(suggesterService, response).objectFromJson
                    .filterIsInstance<app.suggester.Airport>().map { it.iata }
            } else emptyList()
            val airports = codes.mapNotNull { airportTable.loadAirport(it) as Airport? }
            withContext(currentUIContext) { callback(airports) }
        }
}

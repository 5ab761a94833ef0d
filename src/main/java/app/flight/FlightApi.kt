/*
 * Fetches the dates available for a route. It packs the client name and a kind-0 FlightCallbacks
 * into a request spec, awaits the dispatcher's result and decodes a successful body with Moshi
 * into LocalDateTime values, falling back to an empty list on the failure paths it handles.
 */
package app.flight

import com.squareup.moshi.JsonEncodingException

import app.network.BearerTokenDispatcher as HttpClient
import app.network.HeaderBuilder as RequestScope
import app.network.RequestContext
import app.network.RequestResult as HttpResponse
import app.network.Success as ResponseSuccess

import com.squareup.moshi.Moshi as JsonRegistry
import com.squareup.moshi.Types as JsonTypes

import org.joda.time.LocalDateTime

import app.request.RequestBuilder as RequestSpec

class FlightApi(
    val endpoint: String,
    val clientName: String,
    val moshi: JsonRegistry,
    val client: HttpClient
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchDates(origin: String, destination: String, date: LocalDateTime): List<LocalDateTime> {
        var dates: List<LocalDateTime> = emptyList()

        val scope = RequestScope(clientName)
        val callbacks = FlightCallbacks(this, date, origin, destination, 0)
        val spec = RequestSpec()
        spec.input = scope
        // The kind-0 callback receives the RequestScope as its argument and returns the
        // RequestContext holding the dated URL and its headers.
        spec.factory = callbacks as (Any?) -> RequestContext

        val response = try {
            client.awaitResults(spec)
        } catch (e: JsonEncodingException) {
            return dates
        }

        // A non-success result, a null body or a null decode all leave the empty default; only
        // JsonEncodingException is caught, so any other exception reaches the caller.
        try {
            val result = (response as HttpResponse).result
            if (result is ResponseSuccess) {
                val type = JsonTypes.newParameterizedType(List::class.java, LocalDateTime::class.java)
                val adapter = moshi.adapter<List<LocalDateTime>>(type, emptySet(), null)
                var list: List<LocalDateTime>? = null
                val body = result.data
                if (body != null) {
                    list = adapter.fromJson(body) as List<LocalDateTime>?
                }
                if (list != null) {
                    dates = list
                }
            }
        } catch (e: JsonEncodingException) {
            // Malformed JSON falls back to the empty list.
        }
        return dates
    }
}

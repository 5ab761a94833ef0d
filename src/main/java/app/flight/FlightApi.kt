package app.flight

import com.squareup.moshi.JsonEncodingException

import http.HttpClient
import http.HttpResponse
import http.RequestScope
import http.ResponseSuccess

import json.JsonRegistry
import json.JsonTypes

import jsonsupport.JsonDefaults

import org.joda.time.LocalDateTime

import requests.RequestSpec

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
        // Kind 0 builds the request from the endpoint, date, origin and destination.
        val callbacks = FlightCallbacks(this, date, origin, destination, 0)
        val spec = RequestSpec()
        spec.scope = scope
        spec.block = callbacks

        val response = try {
            HttpClient.execute(client, spec)
        } catch (e: JsonEncodingException) {
            return dates
        }

        try {
            val result = (response as HttpResponse).result
            if (result is ResponseSuccess) {
                val type = JsonTypes.parameterized(List::class.java, LocalDateTime::class.java)
                val adapter = moshi.adapter(type, JsonDefaults.EMPTY_ANNOTATIONS, null)
                var list: List<LocalDateTime>? = null
                val body = result.body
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

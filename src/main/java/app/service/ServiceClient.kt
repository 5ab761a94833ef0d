package app.service

import app.bookmark.FlightActionLambda
import app.network.BearerTokenDispatcher
import app.network.RequestContext
import app.network.Success
import app.request.RequestBuilder

/**
 * A route content endpoint (flightContentHeaderDiagram or flightContentHeaderText, built by
 * app.analytics.SettingsFactory): the dispatcher it is sent through, the site (the settings' country
 * code) and language, and the base URL, which ends in "?" so FlightActionLambda case 1 can append the
 * query.
 */
class ServiceClient(
    @JvmField val dispatcher: BearerTokenDispatcher,
    @JvmField val siteCode: String,
    @JvmField val languageTag: String,
    @JvmField val baseUrl: String,
) {
    /** The endpoint's answer for the route from [source] to [destination], or null when the call fails. */
    suspend fun load(source: String?, destination: String?): String? {
        val request = RequestBuilder()
        @Suppress("UNCHECKED_CAST")
        request.factory = FlightActionLambda(this, source, destination, 1) as (Any?) -> RequestContext
        val response = dispatcher.awaitResults(request).result
        return (response as? Success)?.data
    }
}

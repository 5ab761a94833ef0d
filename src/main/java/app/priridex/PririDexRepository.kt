/*
 * Implements the deals service over authenticated HTTP: each call builds a path under
 * DealsService.apiPath(), attaches a header built from the stored token, sends the request through
 * the dispatcher and decodes the JSON body with Moshi. Deal fetches return a status with the
 * parsed page, while filter and deeplink fetches fall back to an empty list or a default TinyId on
 * any failure.
 */
package app.priridex

import app.filter.FilterListMap
import app.flight.lambda.UrlHelper
import app.network.BearerTokenDispatcher
import app.network.HeaderBuilder
import app.network.RequestContext
import app.network.Failure
import app.network.Success
import app.request.RequestBuilder
import app.bookmark.FlightUiLambda
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.zalmebex.android.core.services.deals.Filter
import de.zalmebex.android.core.services.deals.PririDex
import de.zalmebex.android.core.services.deals.TinyId
import de.zalmebex.android.core.services.network.ServiceInvoker.NetworkIsUnavailable

class PririDexRepository (
    val client: UrlHelper,
    private val invoker: BearerTokenDispatcher,
    private val token: String,
    private val moshi: Moshi,
): DealsService {

    /**
     * Serializes the filter map into one string, requests a page at the given limit and offset,
     * and maps the outcome to a ResultStatus.
     */
    override suspend fun fetchDeals(
        filterMap: FilterListMap,
        limit: Int,
        offset: Int
    ): DealResult {

        val url = "/" + DealsService.apiPath() + "/getDeals"
        // Filters are sent as "key:[v1,v2],key2:[v3]"
        val builder = StringBuilder()
        var filter: String
        // Entries a->[1,2] and b->[3] give "a:[1,2],b:[3],"; each value contributes the Int of its
        // first component.
        filterMap.entries.forEach { (key, values) ->
            filter = values.joinToString(
                separator = ",",
                prefix = "$key:[",
                postfix = "]"
            ) { it.first.toInt().toString() }
            builder.append(filter).append(",")
        }
        builder.trimToSize()
        with(builder) {
            // Drops the comma appended after the last entry; an empty map leaves the string empty.
            if(isNotEmpty()) setLength(this.count() -1)
        }
        val request = RequestBuilder().apply {
            input   = HeaderBuilder(token)
            factory = DealsRequestLambda(this@PririDexRepository, url, builder, limit, offset)
        }

        // Decoded body gives OK, a JSON null gives UNDEFINED, an unavailable network gives
        // NO_NETWORK, and any other failure gives UNDEFINED.
        return when(val response = invoker.awaitResults(request).result) {
            is Success -> {
                moshi.adapter(PririDex::class.java)
                    .fromJson(response.data)
                    ?.let { DealResult(ResultStatus.OK, it) }
                    ?: DealResult(ResultStatus.UNDEFINED, null)
            }
            is Failure -> {
                when (response.error) {
                    is NetworkIsUnavailable -> DealResult(ResultStatus.NO_NETWORK, null)
                    else                    -> DealResult(ResultStatus.UNDEFINED,  null)
                }
            }
        }
    }

    /**
     * A failed request and a server returning no filters both give an empty list.
     */
    override suspend fun fetchFilters(): List<Filter> {
        val url = "/" + DealsService.apiPath() + "/getFilters"
        return when(val response = invoker.awaitResults(
            request = RequestBuilder().apply {
                input   = HeaderBuilder(token)
                factory = FlightUiLambda(2, this@PririDexRepository, url) as (Any?) -> RequestContext
            }
        ).result) {
            is Success -> {
                // Moshi needs the element type spelled out because List<Filter>'s type argument is
                // erased at runtime.
                val listOfDealFilters = Types.newParameterizedType(
                    List::class.java,
                    Filter::class.java
                )
                moshi.adapter<List<Filter>>(listOfDealFilters)
                    .fromJson(response.data)
                    ?: emptyList()
            }
            is Failure -> emptyList()
        }
    }

    override suspend fun fetchDeeplink(
        dealsId: Int,
    ): TinyId {
        // dealsId is an Int, so appending it to the query needs no escaping.
        val url = "/" + DealsService.apiPath() + "/getDeeplink?dealsId=" + dealsId
        return when(val response = invoker.awaitResults(
            request = RequestBuilder().apply {
                input   = HeaderBuilder(token)
                factory = FlightUiLambda(2, this@PririDexRepository, url) as (Any?) -> RequestContext
            }
        ).result) {
            is Success -> {
                // A failure or a JSON null body both yield a default-constructed TinyId.
                moshi.adapter(TinyId::class.java)
                    .fromJson(response.data)
                    ?: TinyId()
            }
            is Failure -> TinyId()
        }
    }
}

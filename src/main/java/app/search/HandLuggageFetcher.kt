/*
 * Builds a request whose input is the cabin-class header and whose factory is the callback,
 * suspends until the bearer-token dispatcher returns its result, then decodes a Success payload
 * with a Moshi list adapter.
 */
package app.search

import app.flight.lambda.UrlHelper
import app.lambda.CallbackDispatcher as RequestLambda
import app.network.Failure
import app.network.RequestContext
import app.network.Success
import com.squareup.moshi.Moshi as ApiClient
import com.squareup.moshi.Types as TypeHelper
import app.network.ApiResponse
import app.network.BearerTokenDispatcher
import app.network.HeaderBuilder
import app.request.RequestBuilder
import de.zalmebex.android.flight.services.searchflights.HandLuggage

/**
 * Loads the cabin-bag options for the cabin class and parses the JSON answer.
 * A failed request gives an empty list.
 */
class HandLuggageFetcher(
    val urlHelper: UrlHelper,
    val requestHandler: BearerTokenDispatcher,
    val cabinClass: String,
    val apiClient: ApiClient,
) {
    suspend fun fetchHandLuggage(): List<HandLuggage?> {
        val header = HeaderBuilder(cabinClass)
        val callback = RequestLambda(this, 28)
        val request = RequestBuilder()
        request.input = header
        request.factory = callback as (Any?) -> RequestContext
        // Suspends here; only the result field is read from what the dispatcher returns.
        val apiResponse = requestHandler.awaitResults(request).result
        return when (apiResponse) {
            is Success -> {
                // Moshi needs the parameterized List<HandLuggage> type because List::class alone
                // carries no element type at runtime.
                val type = TypeHelper.newParameterizedType(List::class.java, HandLuggage::class.java)
                val jsonAdapter = apiClient.adapter<List<HandLuggage?>>(type)
                jsonAdapter.fromJson(apiResponse.data) as List<HandLuggage?>
            }
            is Failure -> emptyList()
        }
    }
}

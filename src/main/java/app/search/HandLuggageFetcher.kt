package app.search

import app.flight.lambda.UrlHelper
import app.json.ApiClient
import app.json.TypeHelper
import app.json.util.JsonUtil
import app.lambdas.RequestLambda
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
        request.header = header
        request.callback = callback
        // Suspends until the dispatcher answers. Only the result of the request is used.
        val apiResponse = requestHandler.awaitResults(request).result
        // The when needs no else branch, so Success and Failure are the only outcomes. Callers get
        // an empty list on failure and cannot tell it from having no options.
        return when (apiResponse) {
            is ApiResponse.Success -> {
                // The adapter needs the full List<HandLuggage> type. A raw List class would lose
                // the element type.
                val type = TypeHelper.parameterizedType(List::class.java, HandLuggage::class.java)
                val jsonAdapter = apiClient.adapter(type, JsonUtil.handLuggageAdapter, null)
                jsonAdapter.fromJson(apiResponse.data) as List<HandLuggage?>
            }
            is ApiResponse.Failure -> emptyList()
        }
    }
}

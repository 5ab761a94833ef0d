/*
 * Converts a network ApiResponse into an SSOCommunicationResults, the type the handle…Results
 * functions take, and passes it to the completion handler. A success carries the response data as
 * json, and a failure carries the network error.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope
import app.network.ApiResponse
import app.network.Failure
import app.network.Success
import app.network.RequestHolder

internal suspend inline fun CoroutineScope.handlePostResponse(
    holder: RequestHolder?,
    response: ApiResponse,
    completionHandler: suspend CoroutineScope.(SSOConnector.SSOCommunicationResults) -> Unit
) {
    when (response) {
        is Success -> {
            completionHandler(
                SSOConnector.SSOCommunicationResults.Success(
                    json = response.data
                )
            )
        }
        is Failure -> {
            completionHandler(
                SSOConnector.SSOCommunicationResults.Failure(
                    error = response.error
                )
            )
        }
    }
}

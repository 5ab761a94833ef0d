/*
 * Delivers a completed response to the block together with the built request wrapped in a
 * RequestHolder.
 */
package app.network

import kotlinx.coroutines.CoroutineScope
import okhttp3.Request

internal class ResponseDeliveryLambda(
  private val block: suspend (CoroutineScope, RequestHolder?, ApiResponse) -> Unit,
  private val request: Request,
  private val response: ApiResponse,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    block(scope, RequestHolder(request), response)
  }
}

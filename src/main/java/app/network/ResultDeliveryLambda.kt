/*
 * Delivers a result to the block along with a RequestHolder that the caller has already built.
 */
package app.network

import kotlinx.coroutines.CoroutineScope

internal class ResultDeliveryLambda(
  private val block: suspend (CoroutineScope, RequestHolder?, ApiResponse) -> Unit,
  private val request: RequestHolder,
  private val response: ApiResponse,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    block(scope, request, response)
  }
}

/*
 * Runs ErrorCallbackLambda inside NonCancellable so an error still reaches the block when the
 * launching coroutine is cancelled. RequestPipelineLambda's errorCallback launches it.
 */
package app.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal class ErrorDispatchLambda(
  private val block: suspend (CoroutineScope, RequestHolder?, ApiResponse) -> Unit,
  private val cause: Throwable,
) {
  suspend operator fun invoke() {
    withContext(NonCancellable) {
      ErrorCallbackLambda(block, cause).invoke(this)
    }
  }
}

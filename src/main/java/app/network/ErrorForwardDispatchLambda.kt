/*
 * Runs ErrorForwardLambda inside NonCancellable so an error still reaches the block when the
 * launching coroutine is cancelled. BearerTokenLambda's pendingLambda hook launches it.
 */
package app.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal class ErrorForwardDispatchLambda(
  private val block: suspend (CoroutineScope, RequestHolder?, ApiResponse) -> Unit,
  private val cause: Throwable,
) {
  suspend operator fun invoke() {
    withContext(NonCancellable) {
      ErrorForwardLambda(block, cause).invoke(this)
    }
  }
}

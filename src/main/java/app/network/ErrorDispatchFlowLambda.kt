/*
 * Runs ErrorCallbackFlowLambda inside NonCancellable, so the error still reaches the
 * ServiceCallContinuation when the calling coroutine is cancelled.
 */
package app.network

import app.deeplink.ServiceCallContinuation
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal class ErrorDispatchFlowLambda(
  private val block: ServiceCallContinuation,
  private val cause: Throwable,
) {
  suspend operator fun invoke() {
    withContext(NonCancellable) {
      ErrorCallbackFlowLambda(block, cause).invoke(this)
    }
  }
}

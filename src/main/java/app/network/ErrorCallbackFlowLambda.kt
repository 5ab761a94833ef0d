/*
 * Hands a caught error to a ServiceCallContinuation as a Failure built from the cause, with no
 * request holder.
 */
package app.network

import app.deeplink.ServiceCallContinuation
import kotlinx.coroutines.CoroutineScope

internal class ErrorCallbackFlowLambda(
  private val block: ServiceCallContinuation,
  private val cause: Throwable,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    block(scope, null, Failure(null, cause))
  }
}

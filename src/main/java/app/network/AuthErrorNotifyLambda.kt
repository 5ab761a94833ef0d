/*
 * Hands a caught error to the block as a Failure built from the cause alone, with no request
 * holder.
 */
package app.network

import kotlinx.coroutines.CoroutineScope

internal class AuthErrorNotifyLambda(
  private val block: suspend (CoroutineScope, RequestHolder?, ApiResponse) -> Unit,
  private val cause: Throwable,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    block(scope, null, Failure(null, cause))
  }
}

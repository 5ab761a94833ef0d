/*
 * Tells the block that a request was cancelled before it ran, passing the built request in a
 * holder together with a Failure.
 */
package app.network

import kotlinx.coroutines.CoroutineScope
import okhttp3.Request

internal class CancelNotifyLambda(
  private val block: suspend (CoroutineScope, RequestHolder?, ApiResponse) -> Unit,
  private val request: Request,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    block(
      scope,
      RequestHolder(request),
      Failure(null, Exception("connection was canceled")),
    )
  }
}

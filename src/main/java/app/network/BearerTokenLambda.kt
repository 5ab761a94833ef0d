/*
 * Runs one request, optionally with a bearer token, and hands the request and result to the block
 * on the owner's UI context. Before starting, it replaces the owner's pendingLambda error hook.
 * Any throwable is logged, reported to the exception logger unless it is a cancellation, and
 * passed to the block as a Failure.
 */
package app.network

import app.request.RequestBuilder
import app.locale.ExceptionLogger
import app.logging.Logger2
import de.zalmebex.android.core.services.sso.SSOConnector.ObtainBearerTokenResults
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class BearerTokenLambda(
  private val owner: BearerTokenDispatcher,
  private val useBearer: Boolean,
  private val params: RequestBuilder,
  private val block: suspend (CoroutineScope, RequestHolder?, ApiResponse) -> Unit,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    try {
      // Errors reported later are handed to the block on a non-cancellable context
      owner.pendingLambda = { error: Throwable ->
        CoroutineScope(owner.getCurrentUIContext()).launch { ErrorForwardDispatchLambda(block, error).invoke() }
      }
      // A failed token fetch is only logged. The request still runs without a token, as it also
      // does for any result that is neither Success nor Failure.
      val bearerToken = if (!useBearer) {
        null
      } else {
        when (val result = owner.ssoGateway.acquireBearerToken()) {
          is ObtainBearerTokenResults.Success -> result.bearerToken
          is ObtainBearerTokenResults.Failure -> {
            Logger2.log("acquire bearer token error: ${result.error}")
            null
          }

          else -> null
        }
      }
      val requestResult = owner.serviceConnector.execute(
        params = params,
        bearerToken = bearerToken,
      )
      withContext(owner.getCurrentUIContext()) {
        ResultDeliveryLambda(block, requestResult.request, requestResult.result).invoke(this)
      }
    } catch (error: Throwable) {
      Logger2.log(android.util.Log.getStackTraceString(error))
      if (error !is CancellationException) {
        (owner.exceptionLogger as ExceptionLogger).log(error)
      }
      // Adding NonCancellable lets the failure reach the block even when the surrounding job is
      // already cancelled.
      withContext(owner.getCurrentUIContext() + NonCancellable) {
        AuthErrorNotifyLambda(block, error).invoke(this)
      }
    }
  }
}

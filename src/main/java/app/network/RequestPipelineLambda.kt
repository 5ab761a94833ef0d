/*
 * Runs one request for the owner NetworkClient and delivers the request and response to the block
 * on the owner's UI context, after first replacing the owner's errorCallback. If the scope is
 * inactive once the request is built, the block gets a cancellation Failure instead. Any throwable
 * is logged, reported unless it is a cancellation, and delivered as a Failure.
 */
package app.network

import app.request.RequestBuilder
import app.locale.ExceptionLogger
import app.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class RequestPipelineLambda(
  private val owner: NetworkClient,
  private val params: RequestBuilder,
  private val url: String?,
  private val block: suspend (CoroutineScope, RequestHolder?, ApiResponse) -> Unit,
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    try {
      // Errors reported later are handed to the block on a non-cancellable context
      owner.errorCallback = { error: Throwable ->
        CoroutineScope(owner.getCurrentUIContext()).launch { ErrorDispatchLambda(block, error).invoke() }
      }
      val request = owner.buildRequest(params = params, url = url)
      // Checked after building the request, so the cancellation notice can carry it.
      // NonCancellable lets that notice run even if the current job is cancelled.
      if (!scope.isActive) {
        withContext(owner.getCurrentUIContext() + NonCancellable) {
          CancelNotifyLambda(block, request).invoke(this)
        }
        return
      }
      // The call runs on the IO dispatcher, and its response is handed back on the UI context.
      val response = withContext(Dispatchers.IO) {
        (NetworkCallCoroutine(owner, params, request, null) as suspend CoroutineScope.() -> ApiResponse).invoke(this)
      }
      withContext(owner.getCurrentUIContext()) {
        ResponseDeliveryLambda(block, request, response).invoke(this)
      }
    } catch (error: Throwable) {
      Logger2.log(android.util.Log.getStackTraceString(error))
      if (error !is CancellationException) {
        (owner.exceptionLogger as ExceptionLogger).log(error)
      }
      withContext(owner.getCurrentUIContext() + NonCancellable) {
        ErrorNotifyLambda(block, error).invoke(this)
      }
    }
  }
}

package app.deeplink

import app.analytics2.SendReportCoroutine
import app.bookmark.FlightUiLambda
import app.errors.ErrorPolicy
import app.locale.DiagramRowData
import app.network.ApiResponse
import app.network.Failure
import app.network.Success
import app.pricealert.EmptyState
import app.pricealert.ErrorState
import app.pricealert.ResultDispatchJob
import com.beust.klaxon.JsonObject
import de.zalmebex.android.flight.services.settings.ConfigService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import library.version.MultiHolder
import logging.Logger2
import java.lang.ref.WeakReference

/**
 * A response that is neither Success nor Failure leaves the callback uninvoked.
 */
private suspend fun handleServiceResponse(
    owner: MultiHolder,
    callback: FlightUiLambda,
    task: ApiResponse
) {
    // If the component has been collected, the function returns and the callback is never called.
    val component = (owner.payload as WeakReference<AppComponent>).get() ?: return
    if (task is Success) {
        val input = task.data
        // A Success without data is reported as an error, not dropped.
        if (input == null) {
            callback.invoke(ErrorResult(Exception("malformed response: results.data == null")))
        } else {
            // Parsing runs on the background context. The result reaches the callback after
            // withContext returns.
            withContext(component.serviceInvoker.currentBackgroundContext) {
                val url = DiagramRowData.parseObject(input)?.get("deepLink") as? String
                val deeplinkRecord =
                    DiagramRowData.parseObject(input)?.get("deeplinkRecord") as? JsonObject
                val tlb = deeplinkRecord?.get("tblSearchAPI_Form_id") as? String

                // Only a missing url is an error. A missing deeplinkRecord or form id still
                // succeeds, with a null tlb.
                return@withContext if (url != null) {
                    DeepLinkResult(url, tlb)
                } else {
                    ErrorResult(Exception("deeplinkUrl not found in response"))
                }
            }.let { callback.invoke(it) }
        }
    } else if (task is Failure) {
        callback.invoke(ErrorResult(task.error))
    }
}

private suspend fun dispatchResult(
    componentProvider: CoroutineScope,
    element: ApiResponse,
    action: ResultDispatchJob
) {
    if (element is Success) {
        action.invoke(componentProvider, EmptyState)
    } else if (element is Failure) {
        action.invoke(componentProvider, ErrorState(element.error))
    }
}

private suspend fun reportResult(
    componentProvider: CoroutineScope,
    task: ApiResponse,
    TypeColumn: SendReportCoroutine
) {
    // true marks a failure and false a success.
    if (task is Failure) {
        TypeColumn.invoke(componentProvider, true)
    } else if (task is Success) {
        TypeColumn.invoke(componentProvider, false)
    }
}

private suspend fun handleConfigResponse(
    service: ConfigService,
    onCompleted: suspend (Throwable?) -> Unit,
    token: ApiResponse
) {
    if (token is Success) {
        // Null data skips persisting, but onCompleted still receives null.
        token.data?.let { service.parseAndPersist(it) }
        // An absent ErrorPolicy counts as enabled. Only an explicitly disabled policy suppresses
        // the completion, and on failure the logging too.
        if (service.serviceInvoker.currentUIContext[ErrorPolicy.Key]?.isEnabled() != false) {
            onCompleted(null)
        }
    } else if (token is Failure) {
        val error = token.error
        if (service.serviceInvoker.currentUIContext[ErrorPolicy.Key]?.isEnabled() != false) {
            Logger2.log("Failure $error")
            onCompleted(error)
        }
    }
}

/*
 * Routes the answer of a service call to one of four handlers, chosen by an integer kind fixed at
 * construction. Each handler checks for Success or Failure and passes a result to the callback or
 * job it was given. All four handlers drop a response that is neither Success nor Failure. The
 * deeplink handler parses on the component's background context. The config handler persists any
 * data, then signals completion only while the UI job is not cancelled.
 */
package app.deeplink

import app.analytics2.SendReportCoroutine
import app.network.ErrorResult
import app.network.RequestHolder
import app.network.ApiResponse
import app.network.Failure
import app.network.Success
import app.pricealert.EmptyState
import app.pricealert.ErrorState
import app.pricealert.ResultDispatchJob
import com.beust.klaxon.JsonObject
import de.zalmebex.android.flight.services.settings.ConfigService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import library.version.MultiHolder
import app.logging.Logger2
import json.parseObject
import kotlin.coroutines.Continuation
import java.lang.ref.WeakReference

/**
 * The callback of a service call (BearerTokenDispatcher.sendWithBearerToken): [kind] selects the body. 0 resolves a
 * deeplink (target the weak holder, payload the callback), 1 hands the result state to a ResultDispatchJob, 2 reports
 * a send to a SendReportCoroutine, 3 stores a config answer (target the ConfigService, payload its completion).
 */
class ServiceCallContinuation(
    private val target: Any?,
    private val payload: Any?,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope, RequestHolder?, ApiResponse) -> Unit {

    /**
     * This form leaves payload null and picks kind 2 for a SendReportCoroutine target and 1 for
     * anything else, so kinds 0 and 3 are built through the primary constructor with a payload.
     */
    constructor(target: Any?, continuation: Continuation<*>?) :
        this(target, null, continuation, if (target is SendReportCoroutine) 2 else 1)

    /**
     * Any kind other than 0, 1 or 2 falls to the config branch, and no branch reads the request
     * holder.
     */
    override suspend fun invoke(scope: CoroutineScope, request: RequestHolder?, response: ApiResponse) = when (kind) {
        0 -> handleServiceResponse(target as MultiHolder, payload as (Any?) -> Any?, response)
        1 -> dispatchResult(scope, response, target as ResultDispatchJob)
        2 -> reportResult(scope, response, target as SendReportCoroutine)
        else -> handleConfigResponse(target as ConfigService, payload as suspend (Throwable?) -> Unit, response)
    }
}

private suspend fun handleServiceResponse(
    owner: MultiHolder,
    callback: (Any?) -> Any?,
    task: ApiResponse
) {
    // When the weakly held component has been collected, this returns without calling the
    // callback, so the caller receives no result at all.
    val component = (owner.payload as WeakReference<AppComponent>).get() ?: return
    if (task is Success) {
        val input = task.data
        if (input == null) {
            callback.invoke(ErrorResult(Exception("malformed response: results.data == null")))
        } else {
            // The JSON is parsed on the component's background context, and the DeepLinkResult or
            // ErrorResult it yields reaches the callback after withContext returns.
            withContext(component.serviceInvoker.currentBackgroundContext) {
                val url = input.parseObject()?.get("deepLink") as? String
                val deeplinkRecord =
                    input.parseObject()?.get("deeplinkRecord") as? JsonObject
                // tlb stays null when the record or its form id is missing, and the result becomes
                // an error only when the deepLink string is absent.
                val tlb = deeplinkRecord?.get("tblSearchAPI_Form_id") as? String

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
    // Success sends EmptyState and carries none of the response data, while Failure sends an
    // ErrorState wrapping its error.
    if (element is Success) {
        (action as suspend (CoroutineScope, Any?) -> Any?).invoke(componentProvider, EmptyState.INSTANCE)
    } else if (element is Failure) {
        (action as suspend (CoroutineScope, Any?) -> Any?).invoke(componentProvider, ErrorState(element.error))
    }
}

private suspend fun reportResult(
    componentProvider: CoroutineScope,
    task: ApiResponse,
    TypeColumn: SendReportCoroutine
) {
    // The flag handed on is true for a failed send and false for a successful one.
    if (task is Failure) {
        (TypeColumn as suspend (CoroutineScope, Any?) -> Any?).invoke(componentProvider, true)
    } else if (task is Success) {
        (TypeColumn as suspend (CoroutineScope, Any?) -> Any?).invoke(componentProvider, false)
    }
}

private suspend fun handleConfigResponse(
    service: ConfigService,
    onCompleted: suspend (Throwable?) -> Unit,
    token: ApiResponse
) {
    if (token is Success) {
        // Data is persisted only when present, and a Success with null data still signals
        // completion below.
        token.data?.let { service.parseAndPersist(it) }
        // A context without a Job counts as active. Only a cancelled UI job suppresses the
        // completion, and on failure the logging too.
        if (service.serviceInvoker.currentUIContext[Job]?.isActive != false) {
            onCompleted(null)
        }
    } else if (token is Failure) {
        val error = token.error
        if (service.serviceInvoker.currentUIContext[Job]?.isActive != false) {
            Logger2.log("Failure $error")
            onCompleted(error)
        }
    }
}

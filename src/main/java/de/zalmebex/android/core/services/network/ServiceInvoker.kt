/*
 * Runs service requests through the network client, optionally with a bearer token from the SSO
 * gateway, and hands the request and its result to a caller block on the UI context. fetchData
 * launches work on the background context, resolves the token, executes the request, then switches
 * to the UI context to call the block; any throwable is delivered to the block as a Failure with a
 * null request. suspendFetchData does the token step in the caller's coroutine and passes the rest
 * to enqueue. awaitFetchData wraps fetchData in a suspension point. errorCallback is shared state
 * that each fetch call overwrites and that errorHook forwards to.
 */
package de.zalmebex.android.core.services.network

import de.zalmebex.android.core.services.sso.SSOConnector
import de.zalmebex.android.core.services.sso.SSOGateway

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.logging.Logger2 as Logger

import app.locale.ExceptionLogger

import okhttp3.MediaType.Companion.toMediaType

import response.ServiceResponse

import app.network.ApiResponse
import app.network.ContextController as CoroutineContextProvider
import app.network.ErrorHookProvider as CoroutineErrorHookProvider
import app.network.Failure
import app.network.NetworkClient as ServiceConnector
import app.network.RequestHolder as ServiceRequest
import app.network.RequestResultHolder
import app.network.enqueue
import app.request.RequestBuilder

class ServiceInvoker(
    private val serviceConnector: ServiceConnector,
    private val ssoGateway: SSOGateway,
    private val exceptionLogger: ExceptionLogger
) : CoroutineContextProvider(), CoroutineErrorHookProvider {

    /**
     * Runs once at construction, so the client uses the same UI and background contexts that this
     * class inherits from its base class.
     */
    init {
        serviceConnector.setCurrentUIContext(currentUIContext)
        serviceConnector.setCurrentBackgroundContext(currentBackgroundContext)
    }

    /**
     * Both subclasses hand-write equals and hashCode the way a data class would. Failure compares
     * errors with Throwable equality, which is identity unless the error's class overrides equals.
     */
    sealed class FetchResult {
        class Success(val response: ServiceResponse, val data: String?) : FetchResult() {
            override fun toString(): String {
                return "Success(response=$response, data=$data)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Success) return false

                if (response != other.response) return false
                if (data != other.data) return false

                return true
            }

            override fun hashCode(): Int {
                var result = response.hashCode()
                // The standard 31-multiplier combination; a null data contributes 0, so Success(r,
                // null) hashes to 31 times r's hash.
                result = 31 * result + (data?.hashCode() ?: 0)
                return result
            }
        }

        class Failure(val response: ServiceResponse?, val error: Throwable) : FetchResult() {
            override fun toString(): String {
                return "Failure(response=$response, error=$error)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Failure) return false

                if (response != other.response) return false
                if (error != other.error) return false

                return true
            }

            override fun hashCode(): Int {
                var result = response?.hashCode() ?: 0
                result = 31 * result + error.hashCode()
                return result
            }
        }
    }

    class NetworkIsUnavailable : IOException()

    /**
     * The code is optional. toString prints both fields, for example "ResponseError(code = 404,
     * message = null)".
     */
    class ResponseError(val code: Int? = null, message: String? = null) : Throwable(message) {
        override fun toString(): String {
            return "ResponseError(code = $code, message = $message)"
        }
    }

    /**
     * Each okhttp media type is parsed once, when the enum is first initialised.
     */
    enum class MediaType(val mediaType: okhttp3.MediaType) {
        JSON("application/json; charset=utf-8".toMediaType()),
        WWW_FORM("application/x-www-form-urlencoded".toMediaType()),
        MULTI_PART("multipart/form-data".toMediaType())
    }

    /**
     * header is a var holding a mutable map, so it can be replaced or edited after construction.
     * The two media-type fields default to JSON and WWW_FORM and are independent of each other.
     */
    data class RequestContext constructor(
        val url: String,
        val method: Int = 1,
        val mediaType: MediaType? = MediaType.JSON,
        var header: MutableMap<String, String> = mutableMapOf(),
        val requestBody: String? = null,
        val contentType: MediaType? = MediaType.WWW_FORM
    )

    data class CompoundResults constructor(val request: ServiceRequest?, val result: ApiResponse) {
        override fun toString(): String {
            return "CompoundResults(request=$request, result=$result)"
        }
    }

    /**
     * Pairs a value with a transform that builds a RequestContext from it. flag starts false, and
     * nothing here changes it.
     */
    class ContextBinding<Context>(var value: Context, var transform: (Context) -> RequestContext) {
        var flag: Boolean = false
    }

    /**
     * Single slot shared by all calls: each fetchData or suspendFetchData call replaces it, so the
     * hook reaches only the block of the most recent call.
     */
    var errorCallback: ((Throwable) -> Unit)? = null

    /**
     * Logs first, then notifies the current callback, then reports to the exception logger, in
     * that order.
     */
    private var errorHook: (Throwable) -> Unit = { e ->

        Logger.error("Exception: $e")

        errorCallback?.invoke(e)

        exceptionLogger.log(e)
    }

    override val coroutineErrorHook: (Throwable) -> Unit
        get() = errorHook

    fun fetchData(
        requestGenerator: RequestBuilder,
        authenticated: Boolean,
        block: suspend CoroutineScope.(ServiceRequest?, ApiResponse) -> Unit
    ): Job {

        // Launched in a fresh scope with the inherited errorHandler, so the returned Job is the
        // only way to cancel this fetch.
        return CoroutineScope(currentBackgroundContext).launch(errorHandler) {

            // Keeps the catch block from calling block a second time when the exception came from
            // inside block itself.
            var blockInvoked = false
            try {

                errorCallback = { e ->
                    CoroutineScope(currentUIContext).launch {
                        block(null, Failure(null, e))
                    }
                }

                // A token failure is only logged; the request still goes out with a null token, as
                // it does for any other result type.
                val bearerToken: String?
                if (authenticated) {
                    val tokenResult = ssoGateway.acquireBearerToken()
                    if (tokenResult is SSOConnector.ObtainBearerTokenResults.Success)
                        bearerToken = tokenResult.bearerToken
                    else if (tokenResult is SSOConnector.ObtainBearerTokenResults.Failure) {
                        Logger.error("acquire bearer token error: ${tokenResult.error}")
                        bearerToken = null
                    } else {
                        bearerToken = null
                    }

                } else bearerToken = null

                val requestResults: RequestResultHolder
                // Any other result type makes this cast throw, and the catch below turns that into
                // a Failure delivered to the block.
                requestResults = serviceConnector.execute(requestGenerator, bearerToken) as RequestResultHolder

                withContext(currentUIContext) {
                    // Set before the call so that an exception thrown by block is not answered
                    // with a second call.
                    blockInvoked = true
                    block(requestResults.request, requestResults.result)
                }
            } catch (e: Throwable) {

                Logger.error(e.stackTraceToString())

                // Cancellation is still logged and still reaches the block, but it is not sent to
                // the exception logger.
                if (e !is CancellationException) {
                    exceptionLogger.log(e)
                }

                if (!blockInvoked) {
                    // NonCancellable lets the failure delivery finish even when this job is being
                    // cancelled.
                    withContext(currentUIContext + NonCancellable) {
                        block(
                            null, Failure(null, e)
                        )
                    }
                }
            }
        }
    }

    /**
     * Token acquisition suspends the caller's coroutine. The returned Job is whatever enqueue
     * yields.
     */
    suspend fun suspendFetchData(
        requestGenerator: RequestBuilder,
        authenticated: Boolean,
        block: suspend CoroutineScope.(ServiceRequest?, ApiResponse) -> Unit
    ): Job? {

        errorCallback = { e ->
            CoroutineScope(currentUIContext).launch {
                block(null, Failure(null, e))
            }
        }

        val bearerToken: String?
        if (authenticated) {
            val tokenResult = ssoGateway.acquireBearerToken()
            if (tokenResult is SSOConnector.ObtainBearerTokenResults.Success)
                bearerToken = tokenResult.bearerToken
            else if (tokenResult is SSOConnector.ObtainBearerTokenResults.Failure) {
                Logger.error("acquire bearer token error: ${tokenResult.error}")
                bearerToken = null
            } else {
                bearerToken = null
            }

        } else bearerToken = null

        // Pushes the contexts again before every enqueue, as the init block did at construction.
        serviceConnector.setCurrentUIContext(currentUIContext)
        serviceConnector.setCurrentBackgroundContext(currentBackgroundContext)
        return serviceConnector.enqueue(requestGenerator, bearerToken, block)
    }

    // Suspends until an authenticated fetch has delivered its request and result.
    suspend fun awaitFetchData(
        requestGenerator: RequestBuilder
    ): CompoundResults =
        suspendCoroutine { continuation ->

            Logger.debug("waiting for results in thread ${Thread.currentThread().name} ...")

            // Always authenticated. Errors arrive as a Failure result instead of being thrown, and
            // cancelling the awaiting coroutine does not cancel the launched job.
            fetchData(
                requestGenerator,
                true
            ) { request: ServiceRequest?, result: ApiResponse ->
                continuation.resume(CompoundResults(request, result))
            }
        }

}

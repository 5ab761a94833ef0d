package app.network

import app.logging.Logger2
import app.locale.LocaleAwareScope
import app.request.RequestBuilder
import de.zalmebex.android.core.services.sso.SSOConnector
import de.zalmebex.android.core.services.sso.SSOGateway
import app.locale.ExceptionLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Service which is used to apply bearer token to calls
 */
class BearerTokenDispatcher(internal val serviceConnector: NetworkClient,
                            internal val ssoGateway: SSOGateway,
                            internal val exceptionLogger: LocaleAwareScope) : ContextController(), ErrorHookProvider {

    internal var pendingLambda: ((Throwable) -> Unit)? = null
    
    init {
        serviceConnector.setCurrentUIContext(currentUIContext)
        serviceConnector.setCurrentBackgroundContext(currentBackgroundContext)
    }

    /**
     * Every throwable passed to this hook goes to the last send's callback (pendingLambda) and is
     * logged through exceptionLogger.
     */
    override val coroutineErrorHook: (Throwable) -> Unit = { throwable -> pendingLambda?.invoke(throwable); (exceptionLogger as ExceptionLogger).log(throwable) }

    /**
     * Runs on the background context and returns the Job. The Try from sendWithBearerToken is
     * dropped, so results reach the caller only through serviceCall.
     */
    fun launchRequest(callContext: RequestBuilder,
                             useBearer: Boolean,
                             serviceCall: suspend CoroutineScope.(RequestHolder?, ApiResponse) -> Unit) = CoroutineScope(currentBackgroundContext).launch(
        context = errorHandler) { sendWithBearerToken(callContext, useBearer, serviceCall) }

    /**
     * Send request to service. If <code>useBearer</code> is true then bearer token will be acquired from sso
     * module and appended to the request. If <code>useBearer</code> is false then this is a passthrough for
     * [NetworkClient.enqueue]
     *
     * @param serviceCall receives the results of the call
     */
    suspend fun sendWithBearerToken(callContext: RequestBuilder,
                                    useBearer: Boolean,
                                    serviceCall: suspend CoroutineScope.(RequestHolder?, ApiResponse) -> Unit): Job {
        // Replaced on every send, so only the lambda for the most recent call is kept.
        pendingLambda = { error: Throwable ->
            CoroutineScope(currentUIContext).launch { ErrorForwardDispatchLambda(serviceCall, error).invoke() }
        }
        // Stays null when useBearer is false or acquisition fails; the request is still sent, just
        // without a token.
        var bearerToken: String? = null
        if (useBearer) {
            ssoGateway.acquireBearerToken().apply {
                when (this) {
                    is SSOConnector.ObtainBearerTokenResults.Success -> bearerToken = this.bearerToken
                    is SSOConnector.ObtainBearerTokenResults.Failure -> {
                        // A failure is only logged; the call is not aborted.
                        Logger2.error("acquire bearer token error: $error")
                    }
                }
            }
        }
        // Contexts are applied again before every enqueue, not only in init, so the connector uses
        // this dispatcher's contexts at send time.
        serviceConnector.apply {
            setCurrentUIContext(this@BearerTokenDispatcher.currentUIContext)
            setCurrentBackgroundContext(this@BearerTokenDispatcher.currentBackgroundContext)
        }
        return serviceConnector.enqueue(callContext, bearerToken = bearerToken, serviceCall = serviceCall)
    }

    /**
     * Helper method which helps to send request in suspendCoroutine
     */
    suspend fun awaitResults(request: RequestBuilder): RequestResult = suspendCoroutine { continuation ->
        Logger2.debug("waiting for results in thread ${Thread.currentThread().name} ...")
        // Always asks for a bearer token. The caller gets the request and its result together.
        launchRequest(request, true) { holder, response -> continuation.resume(RequestResult(holder, response)) }
    }
}

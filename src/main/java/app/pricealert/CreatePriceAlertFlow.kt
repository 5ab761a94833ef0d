/*
 * Creates a price alert in steps, and each step stops the flow at its first failure. The push
 * token and then the access token must be non-empty, and the repository must build a request. The
 * service call must then succeed and return an id, which the repository must save. Every outcome,
 * success or error, reaches sender on the main thread through a small wrapper class.
 */
package app.pricealert

import app.bookmark.FlightActionLambda
import app.locale.runOnMainThread
import app.network.HeaderBuilder
import app.network.RequestContext
import app.request.RequestBuilder
import app.logging.Logger2
import app.pricealert2.PriceAlertResultLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.suspendCoroutine

class CreatePriceAlertFlow(
    private val accessToken: String,
    private val pushToken: String,
    private val repository: PriceAlertRepository,
    private val client: CreateAlertParams,
    private val sender: PriceAlertResultLambda,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Logger2.debug("Try to create price alert")
        // Only whether the token is set is logged: a non-empty token shows as *** and never in
        // clear.
        Logger2.debug("accessToken: ${if (accessToken.isEmpty()) "" else "***"}")
        Logger2.debug("pushToken: ${if (pushToken.isEmpty()) "" else "***"}")
        // The push token is checked first, so if both tokens are empty only the push token error
        // is sent.
        if (pushToken.length <= 0) {
            runOnMainThread {
                SendPushTokenError(sender).invoke(this)
            }
            return
        }
        if (accessToken.length <= 0) {
            runOnMainThread {
                SendAccessTokenError(sender).invoke(this)
            }
            return
        }
        val alert = repository.buildCreateRequest(client, pushToken)
        // A null request means the stored data could not produce one, so it is reported as corrupt
        // data.
        if (alert == null) {
            runOnMainThread {
                SendCorruptDataError(sender).invoke(this)
            }
            return
        }
        val api = repository.priceAlertAPI
        // Bridges the callback-based service call into a suspending one.
        val result = suspendCoroutine<CreateAlertResult> { continuation ->
            val requestBuilder = RequestBuilder()
            requestBuilder.input = HeaderBuilder(api.endpoint)
            requestBuilder.factory = FlightActionLambda(api, alert, accessToken, 3) as (Any?) -> RequestContext
            // The continuation is handed on inside ResultDispatchJob. This flow stays suspended
            // until something resumes it with a CreateAlertResult.
            api.serviceInvoker.launchRequest(requestBuilder, false, DeepLinkResolveLambda(0, null, alert, ResultDispatchJob(continuation, null, 0)))
        }
        when(result) {
            is SuccessResult -> {
                val alertId = result.data.id
                // A success response without an id cannot be saved, so it is reported as an
                // unknown alert.
                if (alertId == null) {
                    runOnMainThread {
                        SendUnknownAlertError(sender).invoke(this)
                    }
                    return
                }
                // The boolean from savePriceAndCheck picks between success with the id and a
                // database update failure.
                if (repository.savePriceAndCheck(client, alertId)) {
                    runOnMainThread {
                        SaveAlertLambda(sender, alertId).invoke(this)
                    }
                } else {
                    runOnMainThread {
                        UpdateDbFailedLambda(sender).invoke(this)
                    }
                }
            }
            is FailureResult -> {
                runOnMainThread {
                    SendCreateAlertError(sender, result).invoke(this)
                }
            }
        }
    }
}

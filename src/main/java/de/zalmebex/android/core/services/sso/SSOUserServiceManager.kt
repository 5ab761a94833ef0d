/*
 * Records and checks a user's SBCA acceptance through NetworkClient against the user-details
 * service. Each request method builds its headers, a request factory and a RequestBuilder, then
 * enqueues it. It maps the network Success or Failure to a Results value and passes that to the
 * caller's suspending handler. setSafeSBCAFlag runs the private PUT first and starts the GET check
 * only after the PUT succeeds, so the two requests never overlap.
 */
package de.zalmebex.android.core.services.sso

import json.parseObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.network.BodyType as AirportLookupBlock
import app.network.Failure
import app.network.HttpMethod
import app.network.NetworkClient
import app.network.enqueue
import app.request.RequestBuilder
import app.network.RequestContext
import app.network.Success

/**
 * Endpoint URLs are built by plain string concatenation onto zalmebexUserDetailsUrl, so a trailing
 * slash on it gives a double slash.
 */
class SSOUserServiceManager(
    private val zalmebexUserDetailsUrl: String,
    private val serviceConnector: NetworkClient,
) {
    /**
     * Set the SBCA flag for a user.
     *
     * @param accessToken The user access token.
     * @param completionHandler The completion handler.
     */
    private fun setSBCAFlag(
        accessToken: String,
        completionHandler: suspend CoroutineScope.(Results) -> Unit,
    ): Job {
        val headers = mutableMapOf(
            "Authorization" to "Bearer $accessToken",
            "Accept" to "application/hal+json"
        )
        // The factory ignores its argument, and its URL and method are fixed, so each request it
        // builds for a token is the same.
        val requestCreator = { _: Any? ->
            val url: String = zalmebexUserDetailsUrl + "/sbcacceptance/me"
            val method: HttpMethod = HttpMethod.PUT
            val contentType: AirportLookupBlock = AirportLookupBlock.WWW_FORM
            RequestContext(url, method, contentType, headers, "-", null, 32)
        }

        val requestHolder = RequestBuilder().apply {
            input = null
            factory = requestCreator
            logBody = true
        }

        // The PUT response body is never read, so any Success reports Results.Success with ok left
        // at true.
        return serviceConnector.enqueue(requestHolder, null) { _, response ->
            when (response) {
                is Success -> {
                    completionHandler(Results.Success())
                }
                is Failure -> {
                    completionHandler(Results.Failure(response.error))
                }
            }
        }
    }

    /**
     * Check the status of the SBCA flag of the user
     */
    fun checkSBCAFlag(
        accessToken: String,
        completionHandler: suspend CoroutineScope.(Results) -> Unit,
    ): Job {
        val headers = mutableMapOf("Authorization" to "Bearer $accessToken")
        val requestCreator = { _: Any? ->
            val url: String = zalmebexUserDetailsUrl + "/sbcacceptance/currentstate/me"
            val method: HttpMethod = HttpMethod.GET
            val contentType: AirportLookupBlock = AirportLookupBlock.JSON
            RequestContext(url, method, contentType, headers, null, null, 48)
        }

        val requestHolder = RequestBuilder().apply {
            input = null
            factory = requestCreator
            logBody = true
        }

        return serviceConnector.enqueue(requestHolder, null) { _, response ->
            when (response) {
                is Success -> {
                    // A null body gives null data, which falls through to the not-accepted
                    // failure.
                    val data = response.data?.parseObject()
                    // Only a Boolean true passes: for example {"accepted":"true"}, a missing key
                    // or false all take the else branch.
                    if (data?.get("accepted") as? Boolean == true) {
                        completionHandler(Results.Success())
                    } else {
                        // A refusal that arrives over a successful transport is still reported as
                        // Failure, so callers can tell it from network errors only by the error.
                        completionHandler(Results.Failure(Error("not accepted")))
                    }
                }
                is Failure -> {
                    completionHandler(Results.Failure(response.error))
                }
            }
        }
    }

    /**
     * Set the SBCA flag for a user and, on success, check its state.
     *
     * @param accessToken The user access token.
     * @param completionHandler The completion handler.
     */
    fun setSafeSBCAFlag(
        accessToken: String,
        completionHandler: suspend CoroutineScope.(Results) -> Unit,
    ): Job {
        // The returned Job is the PUT's Job; the Job of the follow-up check is dropped, so the
        // caller has no handle to the second request.
        return setSBCAFlag(accessToken) { result ->
            when (result) {
                is Results.Success -> {
                    // completionHandler is passed through, so after a successful PUT the caller
                    // receives exactly one Results, from the GET.
                    checkSBCAFlag(accessToken, completionHandler)
                }
                is Results.Failure -> {
                    // A failed PUT is forwarded unchanged, and no check is made.
                    completionHandler(result)
                }
            }
        }
    }

    /**
     * Results is sealed, so the when blocks above cover every case.
     */
    sealed class Results {
        /**
         * ok defaults to true, and no call in this file sets it otherwise.
         */
        data class Success(val ok: Boolean? = true) : Results()
        data class Failure(val error: Throwable) : Results()
    }
}

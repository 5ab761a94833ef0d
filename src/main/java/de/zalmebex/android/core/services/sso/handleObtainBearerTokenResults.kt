/*
 * Reads a bearer token and its lifetime from the access_token and expires_in keys of a successful
 * SSO response and hands them to the completion handler. A response that lacks either value is
 * reported as a failure, and so is a transport failure.
 */
package de.zalmebex.android.core.services.sso

import json.toPlainMap
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.handleObtainBearerTokenResults(
    results: SSOConnector.SSOCommunicationResults,
    completionHandler: suspend CoroutineScope.(SSOConnector.ObtainBearerTokenResults) -> Unit
) {
    when (results) {
        is SSOConnector.SSOCommunicationResults.Success -> {
            val accessToken = results.json?.toPlainMap()?.get("access_token") as? String
            val expiresIn = results.json?.toPlainMap()?.get("expires_in") as? Int

            // An expires_in that cannot be cast to Int counts as missing, just like an absent key.
            if (accessToken != null && expiresIn != null) {
                completionHandler(SSOConnector.ObtainBearerTokenResults.Success(
                    bearerToken = accessToken,
                    expiresIn = expiresIn
                ))
            } else {
                completionHandler(SSOConnector.ObtainBearerTokenResults.Failure(
                    error = Error("wrong json: accessToken present = ${accessToken != null}, expiresIn = $expiresIn")
                ))
            }
        }
        is SSOConnector.SSOCommunicationResults.Failure -> {
            completionHandler(SSOConnector.ObtainBearerTokenResults.Failure(
                error = results.error
            ))
        }
    }
}

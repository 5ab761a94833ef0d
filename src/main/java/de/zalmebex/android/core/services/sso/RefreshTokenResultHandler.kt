/*
 * Turns a raw SSO response into a TokensResults for the completion handler. Only a success whose
 * JSON holds all four token fields, each of the expected type, yields TokensResults.Success; any
 * other success, and any transport failure, yields TokensResults.Failure.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOConnector.SSOCommunicationResults
import de.zalmebex.android.core.services.sso.SSOConnector.TokensResults
import json.parseObject
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.handleRefreshTokenResult(
    completionHandler: suspend CoroutineScope.(TokensResults) -> Unit,
    results: SSOCommunicationResults
) {
    when (results) {
        is SSOCommunicationResults.Success -> {
            // Each read parses the JSON anew; a null body, an absent key or a value of another
            // type leaves that field null.
            val accessToken = results.json?.parseObject()?.get("access_token") as? String
            val refreshToken = results.json?.parseObject()?.get("refresh_token") as? String
            val expiresIn = results.json?.parseObject()?.get("expires_in") as? Int
            val userId = results.json?.parseObject()?.get("user_id") as? String

            if (accessToken != null && refreshToken != null && expiresIn != null && userId != null) {
                // Success takes userId before expiresIn, unlike the order in which the fields are
                // read above.
                completionHandler(TokensResults.Success(accessToken, refreshToken, userId, expiresIn))
            } else {
                val message = "wrong json: accessToken present = ${accessToken != null}, " +
                        "refreshToken present = ${refreshToken != null}, expiresIn = $expiresIn"
                val error = Error(message)
                completionHandler(TokensResults.Failure(error))
            }
        }
        is SSOCommunicationResults.Failure -> {
            completionHandler(TokensResults.Failure(results.error))
        }
    }
}

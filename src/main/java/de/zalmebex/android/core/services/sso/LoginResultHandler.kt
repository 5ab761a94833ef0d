/*
 * Converts a raw SSO login response into TokensResults and delivers it, with the scope, to the
 * completion handler given at construction. A transport Failure forwards its error. A Success
 * reads four fields from the response JSON and succeeds only when every one has the expected type.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOConnector.SSOCommunicationResults
import de.zalmebex.android.core.services.sso.SSOConnector.TokensResults
import json.parseObject
import kotlinx.coroutines.CoroutineScope

class LoginResultHandler(private val completionHandler: suspend (CoroutineScope, TokensResults) -> Unit) {

    suspend operator fun invoke(scope: CoroutineScope, results: SSOCommunicationResults) =
            when (results) {
                is SSOCommunicationResults.Success -> {
                    // Each field is read with a safe cast, so a missing body, a missing key or a
                    // value of another type leaves it null rather than throwing. For example,
                    // expires_in of 3600 passes, but the string "3600" gives null.
                    val accessToken = results.json?.parseObject()?.get("access_token") as? String
                    val refreshToken = results.json?.parseObject()?.get("refresh_token") as? String
                    val expireIn = results.json?.parseObject()?.get("expires_in") as? Int
                    val userId = results.json?.parseObject()?.get("user_id") as? String
                    // TokensResults.Success takes userId before the expiry, which is not the order
                    // in which the fields are read.
                    when {
                        // Success needs all four fields. If any is null, the result is a Failure
                        // whose message shows which tokens are present and the expiry value.
                        accessToken != null && refreshToken != null && expireIn != null && userId != null -> completionHandler(scope, TokensResults.Success(accessToken, refreshToken, userId, expireIn))

                        else -> completionHandler(scope, TokensResults.Failure(
                                Error("wrong json: accessToken present = ${accessToken != null}, refreshToken present = ${refreshToken != null}, expiresIn = $expireIn")))
                    }
                }
                is SSOCommunicationResults.Failure -> completionHandler(scope, TokensResults.Failure(
                        results.error))
            }
}

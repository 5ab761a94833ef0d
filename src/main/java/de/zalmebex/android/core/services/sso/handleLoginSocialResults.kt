/*
 * Turns an SSO login response into a token result and passes it to the completion handler. A
 * successful response is first read as a flat map with the keys access_token, refresh_token,
 * expires_in and user_id. If any of these is missing, the response is read again as a list of
 * name/value entries, and the user id may then come from a claim inside the access token. A
 * transport failure is passed on with its original error.
 */
package de.zalmebex.android.core.services.sso

import com.auth0.android.jwt.JWT
import json.toNamedValueList
import json.toPlainMap
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.handleLoginSocialResults(
    results: SSOConnector.SSOCommunicationResults,
    completionHandler: suspend CoroutineScope.(SSOConnector.TokensResults) -> Unit
) {
    when (results) {
        is SSOConnector.SSOCommunicationResults.Success -> {
            var accessToken = results.json?.toPlainMap()?.get("access_token") as? String
            var refreshToken: String? = results.json?.toPlainMap()?.get("refresh_token") as? String
            var expiresIn = results.json?.toPlainMap()?.get("expires_in") as? Int
            var userId = results.json?.toPlainMap()?.get("user_id") as? String

            // All four values are needed. Whatever was found here stays in the vars, so the
            // fallback below only has to fill in what is missing or overwrite it.
            if (accessToken != null && refreshToken != null && expiresIn != null && userId != null) {
                completionHandler(
                    SSOConnector.TokensResults.Success(
                        accessToken = accessToken,
                        refreshToken = refreshToken,
                        ssoId = userId,
                        expiresIn = expiresIn
                    )
                )
            } else {
                // Otherwise the response is read as a list of name/value entries
                results.json?.toNamedValueList()?.forEach {
                    // Entries with unknown names are ignored. An entry whose name or value is not
                    // a String leaves the variable null.
                    when (it["name"] as? String) {
                        "SSO_userID" -> userId = it["value"] as? String
                        "RefreshToken" -> refreshToken = it["value"] as? String
                        "AccessToken" -> {
                            accessToken = it["value"] as? String
                            // In this shape the lifetime comes from the entry's maxAge rather than
                            // from expires_in.
                            expiresIn = it["maxAge"] as? Int
                            // The token's user_id claim overwrites any SSO_userID read earlier,
                            // and it sets userId to null if the claim is absent. An SSO_userID
                            // entry that comes after AccessToken wins instead, so the order of
                            // entries matters.
                            accessToken?.let { token ->
                                userId = JWT(token).getClaim("user_id").asString()
                            }
                        }
                    }
                }
                // The !! below only restate this check, because the vars were captured and changed
                // inside the lambda.
                if (accessToken != null && refreshToken != null && expiresIn != null && userId != null) {
                    completionHandler(
                        SSOConnector.TokensResults.Success(
                            accessToken = accessToken!!,
                            refreshToken = refreshToken!!,
                            ssoId = userId!!,
                            expiresIn = expiresIn!!
                        )
                    )
                } else {
                    // The message reports only whether each token was found, never its value, and
                    // it leaves out the user id.
                    completionHandler(
                        SSOConnector.TokensResults.Failure(
                            Error("wrong json: accessToken present = ${accessToken != null}, refreshToken present = ${refreshToken != null}, expiresIn = $expiresIn"),
                        )
                    )
                }
            }
        }
        is SSOConnector.SSOCommunicationResults.Failure -> {
            // A failed request is passed on unchanged, without attempting either parse.
            completionHandler(
                SSOConnector.TokensResults.Failure(
                    error = results.error
                )
            )
        }
    }
}

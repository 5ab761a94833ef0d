/*
 * Builds ObtainBearerTokenResults.Success from the stored token and its lifetime, passing the
 * seconds value straight through as expiresIn, then delivers it with the caller's scope to the
 * completion handler.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

internal class AcquireBearerTokenSuccessHandler(
    private val completionHandler: suspend (CoroutineScope, SSOConnector.ObtainBearerTokenResults) -> Unit,
    private val bearerToken: String,
    private val bearerTokenExpiresInSeconds: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        completionHandler(scope, SSOConnector.ObtainBearerTokenResults.Success(
            bearerToken = bearerToken,
            expiresIn = bearerTokenExpiresInSeconds
        ))
    }
}

/*
 * Completes a login with LoginResults.Success built from false and the access token of
 * loginResults, which must be a Success or the cast throws.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

internal class LoginSbcaFlagHandler(
    private val completionHandler: suspend (CoroutineScope, SSOGateway.LoginResults) -> Unit,
    private val loginResults: SSOConnector.TokensResults
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        completionHandler(scope, SSOGateway.LoginResults.Success(
            false,
            (loginResults as SSOConnector.TokensResults.Success).accessToken
        ))
    }
}

/*
 * Builds the same LoginResults.Success as LoginSbcaFlagHandler, from false and the access token,
 * and requires loginResults to be a Success so the cast does not throw.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

internal class LoginSuccessHandler(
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

/*
 * Turns a successful token refresh into a non-anonymous login Success carrying the refreshed
 * access token.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.refreshSuccessHandler(
    completionHandler: suspend CoroutineScope.(SSOGateway.LoginResults) -> Unit,
    refreshTokenResults: SSOConnector.TokensResults
) {
    // The cast is unchecked, so a TokensResults.Failure here throws ClassCastException.
    completionHandler(
        SSOGateway.LoginResults.Success(
            isAnonymousUser = false,
            accessToken = (refreshTokenResults as SSOConnector.TokensResults.Success).accessToken
        )
    )
}

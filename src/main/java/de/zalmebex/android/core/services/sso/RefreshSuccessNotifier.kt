/*
 * Reports login success carrying the access token of the refresh result, which must be a Success
 * or the cast throws.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.notifyRefreshSuccess(
    completionHandler: SSOGateway.LoginCompletionHandler,
    refreshTokenResults: SSOConnector.TokensResults
) {
    completionHandler(SSOGateway.LoginResults.Success(
        false,
        (refreshTokenResults as SSOConnector.TokensResults.Success).accessToken))
}

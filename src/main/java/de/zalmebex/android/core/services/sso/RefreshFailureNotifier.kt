/*
 * Forwards the error of a failed token refresh to the completion handler as a login failure; any
 * non-Failure result makes the cast throw.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.notifyRefreshFailure(
    completionHandler: SSOGateway.LoginCompletionHandler,
    refreshTokenResults: SSOConnector.TokensResults
) {
    completionHandler(SSOGateway.LoginResults.Failure(
        (refreshTokenResults as SSOConnector.TokensResults.Failure).error))
}

/*
 * Combines a user-service result with a token refresh result into one login result for the
 * completion handler.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.refreshResultHandler(
    completionHandler: suspend CoroutineScope.(SSOGateway.LoginResults) -> Unit,
    refreshTokenResults: SSOConnector.TokensResults,
    results: SSOUserServiceManager.Results
) {
    when (results) {
        is SSOUserServiceManager.Results.Failure -> {
            // A user-service failure wins, and the refresh result is not read on this branch.
            completionHandler(
                SSOGateway.LoginResults.Failure(
                    error = results.error
                )
            )
        }
        is SSOUserServiceManager.Results.Success -> {
            // The access token comes from the refresh result, which must be TokensResults.Success
            // or the cast throws.
            completionHandler(
                SSOGateway.LoginResults.Success(
                    isAnonymousUser = false,
                    accessToken = (refreshTokenResults as SSOConnector.TokensResults.Success).accessToken
                )
            )
        }
    }
}

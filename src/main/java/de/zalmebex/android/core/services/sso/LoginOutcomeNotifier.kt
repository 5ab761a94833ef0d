/*
 * Maps a user-service check result to a login result and hands it to the completion handler,
 * pairing a passed check with the refreshed access token.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.notifyLoginOutcome(
    checkFlagResults: SSOUserServiceManager.Results,
    completionHandler: SSOGateway.LoginCompletionHandler,
    refreshTokenResults: SSOConnector.TokensResults
) {
    when (checkFlagResults) {
        is SSOUserServiceManager.Results.Success -> {
            // The refresh result must be a Success here, or the cast throws.
            completionHandler(SSOGateway.LoginResults.Success(
                false,
                (refreshTokenResults as SSOConnector.TokensResults.Success).accessToken))
        }
        is SSOUserServiceManager.Results.Failure -> {
            completionHandler(SSOGateway.LoginResults.Failure((checkFlagResults as SSOUserServiceManager.Results.Failure).error))
        }
    }
}

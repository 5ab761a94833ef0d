/*
 * Turns a failed token refresh into a login Failure with the same error; passing any non-Failure
 * TokensResults makes the cast throw.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.refreshFailureHandler(
    completionHandler: suspend CoroutineScope.(SSOGateway.LoginResults) -> Unit,
    refreshTokenResults: SSOConnector.TokensResults
) {
    completionHandler(
        SSOGateway.LoginResults.Failure(
            error = (refreshTokenResults as SSOConnector.TokensResults.Failure).error
        )
    )
}

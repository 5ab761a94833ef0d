/*
 * Turns a failed TokensResults into LoginResults.Failure carrying the same error and delivers it
 * to the completion handler.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

internal class LoginFailureHandler(
    private val completionHandler: suspend (CoroutineScope, SSOGateway.LoginResults) -> Unit,
    private val loginResults: SSOConnector.TokensResults
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // loginResults must be a Failure here; a Success makes the cast throw ClassCastException.
        completionHandler(scope, SSOGateway.LoginResults.Failure(
            error = (loginResults as SSOConnector.TokensResults.Failure).error
        ))
    }
}

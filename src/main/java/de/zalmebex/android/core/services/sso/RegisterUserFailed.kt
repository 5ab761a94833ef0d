/*
 * Reports a failed user registration as a register failure with the connector's error and the
 * original result.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

private suspend fun registerUserFailed(
    scope: CoroutineScope,
    completionHandler: suspend (CoroutineScope, SSOGateway.RegisterResults) -> Unit,
    registerResults: SSOConnector.RegisterUserResults
) {
    // Any non-Failure result makes this cast throw.
    val registerError =
        SSOGateway.RegisterResults.Failure((registerResults as SSOConnector.RegisterUserResults.Failure).error, registerResults)
    completionHandler(scope, registerError)
}

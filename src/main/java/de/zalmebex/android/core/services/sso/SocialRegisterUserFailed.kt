/*
 * Reports a failed user registration in the social flow as a register failure with its error and
 * the original result.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

private suspend fun socialRegisterUserFailed(
    scope: CoroutineScope,
    completionHandler: suspend (CoroutineScope, SSOGateway.RegisterResults) -> Unit,
    registerResults: SSOConnector.RegisterUserResults
) {
    // Any non-Failure input makes the cast throw.
    val registerError =
        SSOGateway.RegisterResults.Failure((registerResults as SSOConnector.RegisterUserResults.Failure).error, registerResults)
    completionHandler(scope, registerError)
}

/*
 * Reports a failed password check as a register failure, keeping both its error and the original
 * result.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

private suspend fun passwordCheckFailed(
    scope: CoroutineScope,
    completionHandler: suspend (CoroutineScope, SSOGateway.RegisterResults) -> Unit,
    passwordCheckResult: SSOConnector.CheckPasswordResults
) {
    // The cast throws for any non-Failure result, so completionHandler is then not called.
    val passwordError =
        SSOGateway.RegisterResults.Failure((passwordCheckResult as SSOConnector.CheckPasswordResults.Failure).error, passwordCheckResult)
    completionHandler(scope, passwordError)
}

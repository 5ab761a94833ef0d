/*
 * Reports a failed name check as a register failure that carries its error and the original check
 * result.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

private suspend fun nameCheckFailed(
    scope: CoroutineScope,
    completionHandler: suspend (CoroutineScope, SSOGateway.RegisterResults) -> Unit,
    nameCheckResult: SSOConnector.CheckNameResults
) {
    // Any non-Failure result makes this cast throw.
    val nameError =
        SSOGateway.RegisterResults.Failure((nameCheckResult as SSOConnector.CheckNameResults.Failure).error, nameCheckResult)
    completionHandler(scope, nameError)
}

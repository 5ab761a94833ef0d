/*
 * Converts a failed social login result into a register failure and passes it to
 * completionHandler.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

private suspend fun socialLoginFailed(
    scope: CoroutineScope,
    completionHandler: suspend (CoroutineScope, SSOGateway.RegisterResults) -> Unit,
    loginResults: SSOGateway.LoginResults?
) {
    // A null or non-Failure loginResults makes this cast throw.
    val loginError =
        SSOGateway.RegisterResults.Failure((loginResults as SSOGateway.LoginResults.Failure).error, loginResults)
    completionHandler(scope, loginError)
}

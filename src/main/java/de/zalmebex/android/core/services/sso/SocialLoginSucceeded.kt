package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

/**
 * Forwards the access token of a successful login as a register success.
 * */
private suspend fun socialLoginSucceeded(
    scope: CoroutineScope,
    completionHandler: suspend (CoroutineScope, SSOGateway.RegisterResults) -> Unit,
    loginResults: SSOGateway.LoginResults?
) {
    // A null or failed login throws here instead of reaching the handler, so call only on success.
    val accessToken = (loginResults as SSOGateway.LoginResults.Success).accessToken
    val registerSuccess = SSOGateway.RegisterResults.Success(accessToken)
    completionHandler(scope, registerSuccess)
}

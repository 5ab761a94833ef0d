/*
 * Ends a login attempt by passing the completion handler a Failure carrying the gateway's
 * USER_NOT_LOGGED_IN error.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.notLoggedInFailureHandler(
    completionHandler: suspend CoroutineScope.(SSOGateway.LoginResults) -> Unit,
    gateway: SSOGateway
) {
    completionHandler(
        SSOGateway.LoginResults.Failure(
            error = gateway.USER_NOT_LOGGED_IN
        )
    )
}

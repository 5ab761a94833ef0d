/*
 * Reports a not-logged-in outcome: the completion handler gets a Failure holding
 * gateway.USER_NOT_LOGGED_IN, and nothing else runs.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.notLoggedInFallbackHandler(
    completionHandler: suspend CoroutineScope.(SSOGateway.LoginResults) -> Unit,
    gateway: SSOGateway
) {
    completionHandler(
        SSOGateway.LoginResults.Failure(
            error = gateway.USER_NOT_LOGGED_IN
        )
    )
}

/*
 * Fails the login by passing the gateway's USER_NOT_LOGGED_IN error to the completion handler.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.notifyNotLoggedIn(
    gateway: SSOGateway,
    completionHandler: SSOGateway.LoginCompletionHandler
) {
    completionHandler(SSOGateway.LoginResults.Failure(gateway.USER_NOT_LOGGED_IN))
}

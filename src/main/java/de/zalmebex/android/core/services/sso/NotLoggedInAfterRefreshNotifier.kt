/*
 * Tells the completion handler that login failed with the gateway's USER_NOT_LOGGED_IN error;
 * nothing else happens here.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.notifyNotLoggedInAfterRefresh(
    gateway: SSOGateway,
    completionHandler: SSOGateway.LoginCompletionHandler
) {
    completionHandler(SSOGateway.LoginResults.Failure(gateway.USER_NOT_LOGGED_IN))
}

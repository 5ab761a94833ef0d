/*
 * Logs in from secure storage: a stored access token yields a non-anonymous Success; without one,
 * the user is flagged anonymous and gets a not-logged-in Failure.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.storedCredentialsLoginHandler(
    gateway: SSOGateway,
    completionHandler: suspend CoroutineScope.(SSOGateway.LoginResults) -> Unit
) {
    gateway.secureStorage.accessToken?.let { accessToken ->
        completionHandler(
            SSOGateway.LoginResults.Success(
                accessToken = accessToken,
                isAnonymousUser = false
            )
        )
    } ?: run {
        // No stored token: fall back to an anonymous user and report not logged in
        gateway.secureStorage.isAnonymousUser = true
        // The flag is set before the handler runs, so the handler already sees it.
        completionHandler(
            SSOGateway.LoginResults.Failure(
                error = gateway.USER_NOT_LOGGED_IN
            )
        )
    }
}

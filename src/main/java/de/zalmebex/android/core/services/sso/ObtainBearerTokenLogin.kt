/*
 * Completes login from the stored bearer token, calling the handler once with a Success whose
 * first argument is true, or a USER_NOT_LOGGED_IN Failure.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOGateway.LoginResults
import kotlinx.coroutines.CoroutineScope

internal suspend fun SSOGateway.obtainBearerTokenLogin(coroutineScope: CoroutineScope,
                                          completionHandler: suspend (CoroutineScope, LoginResults) -> Unit) {
    val accessToken = secureStorage.getBearerToken()
    if (accessToken != null) {
        // Returning here stops the failure call below from also running.
        return completionHandler(coroutineScope, LoginResults.Success(true, accessToken))
    }
    completionHandler(coroutineScope, LoginResults.Failure(USER_NOT_LOGGED_IN))
}

/*
 * Chooses the login outcome from whether secure storage holds an access token, then passes it to
 * the completion handler with the caller's scope.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOGateway.LoginResults
import kotlinx.coroutines.CoroutineScope

internal suspend fun SSOGateway.loginWithSavedAccessToken(coroutineScope: CoroutineScope,
                                                          completionHandler: suspend (CoroutineScope, LoginResults) -> Unit) {

    val accessToken = secureStorage.getAccessToken()
    if (accessToken != null) {
        completionHandler(coroutineScope, LoginResults.Success(false, accessToken))
    } else {
        // Set before the handler runs, so storage reads made inside the handler already see the
        // anonymous flag.
        secureStorage.setAnonymousUser(true)
        completionHandler(coroutineScope, LoginResults.Failure(USER_NOT_LOGGED_IN))
    }
}

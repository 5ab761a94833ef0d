/*
 * Always completes with a USER_NOT_LOGGED_IN failure without reading storage, calling the handler
 * once with the caller's scope.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOGateway.LoginResults
import kotlinx.coroutines.CoroutineScope

internal suspend fun SSOGateway.noStoredCredentials(coroutineScope: CoroutineScope,
                                                    completionHandler: suspend (CoroutineScope, LoginResults) -> Unit) {
    completionHandler(coroutineScope, LoginResults.Failure(USER_NOT_LOGGED_IN))
}

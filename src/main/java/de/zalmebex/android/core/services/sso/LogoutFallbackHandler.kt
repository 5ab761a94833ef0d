/*
 * Reports logout as successful by passing a new Success result straight to the completion handler.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.logoutFallbackHandler(
    completionHandler: suspend CoroutineScope.(SSOConnector.LogoutResults) -> Unit
) {
    completionHandler(
        SSOConnector.LogoutResults.Success()
    )
}

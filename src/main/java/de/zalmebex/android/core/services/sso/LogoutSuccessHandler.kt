/*
 * Hands the completion handler a new logout Success result without checking any state first.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.logoutSuccessHandler(
    completionHandler: suspend CoroutineScope.(SSOConnector.LogoutResults) -> Unit
) {
    completionHandler(
        SSOConnector.LogoutResults.Success()
    )
}

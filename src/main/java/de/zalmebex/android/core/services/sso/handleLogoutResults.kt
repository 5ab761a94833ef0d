/*
 * Maps a raw SSO communication result to a logout result. A success becomes a bare success and the
 * response body is ignored, while a failure passes its error through.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.handleLogoutResults(
    results: SSOConnector.SSOCommunicationResults,
    completionHandler: suspend CoroutineScope.(SSOConnector.LogoutResults) -> Unit
) {
    when (results) {
        is SSOConnector.SSOCommunicationResults.Success -> completionHandler(SSOConnector.LogoutResults.Success())
        is SSOConnector.SSOCommunicationResults.Failure -> completionHandler(SSOConnector.LogoutResults.Failure(results.error))
    }
}

/*
 * Switches to the gateway's current UI context and reports the login outcome there, so the
 * completion handler is called within that context rather than the caller's.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.checkFlagAndNotify(
    gateway: SSOGateway,
    results: SSOUserServiceManager.Results,
    completionHandler: SSOGateway.LoginCompletionHandler,
    refreshTokenResults: SSOConnector.TokensResults
) {
    withContext(gateway.getCurrentUIContext()) {
        notifyLoginOutcome(results, completionHandler, refreshTokenResults)
    }
}

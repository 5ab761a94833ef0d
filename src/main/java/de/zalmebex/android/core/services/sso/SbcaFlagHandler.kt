package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.handleSbcaFlag(
        gateway: SSOGateway,
        completionHandler: SSOGateway.LoginCompletionHandler,
        loginResults: SSOConnector.TokensResults,
        results: SSOUserServiceManager.Results
) {
    // Any other result type calls no handler.
    when (results) {
        is SSOUserServiceManager.Results.Success -> {
            withContext(gateway.getCurrentUIContext()) {
                notifyLoginSuccess(completionHandler, loginResults)
            }
        }
        is SSOUserServiceManager.Results.Failure -> {
            // Storage is cleared before switching to the UI context, so it is already empty when
            // the failure handler runs.
            gateway.cleanStorage()
            withContext(gateway.getCurrentUIContext()) {
                notifySbcaFailure(completionHandler, results)
            }
        }
        else -> {}
    }
}

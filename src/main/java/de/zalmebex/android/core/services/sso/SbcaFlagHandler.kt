/*
 * Finishes a login from the result of a user-service check in two forms: a scope extension that
 * switches to the gateway's UI context before notifying, and a gateway extension that calls a
 * suspend callback with a scope. In both, a passed check reports success with the token from the
 * login results, and a failed check clears the gateway's storage before reporting its error.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import de.zalmebex.android.core.services.sso.SSOConnector.TokensResults
import de.zalmebex.android.core.services.sso.SSOGateway.LoginResults

internal suspend fun CoroutineScope.handleSbcaFlag(
        gateway: SSOGateway,
        completionHandler: SSOGateway.LoginCompletionHandler,
        loginResults: SSOConnector.TokensResults,
        results: SSOUserServiceManager.Results
) {
    when (results) {
        is SSOUserServiceManager.Results.Success -> {
            withContext(gateway.getCurrentUIContext()) {
                notifyRefreshSuccess(completionHandler, loginResults)
            }
        }
        is SSOUserServiceManager.Results.Failure -> {
            // Cleaned before switching context, so storage is already cleared when the failure
            // reaches the handler.
            gateway.cleanStorage()
            withContext(gateway.getCurrentUIContext()) {
                notifySbcaFailure(completionHandler, results)
            }
        }
        else -> {}
    }
}

internal suspend fun SSOGateway.sbcaFlagHandler(coroutineScope: CoroutineScope,
                                                completionHandler: suspend (CoroutineScope, LoginResults) -> Unit,
                                                loginResults: TokensResults,
                                                result: SSOUserServiceManager.Results) {

    when(result) {
        is SSOUserServiceManager.Results.Success -> completionHandler(coroutineScope, LoginResults.Success(false, (loginResults as TokensResults.Success).accessToken))
        is SSOUserServiceManager.Results.Failure -> {
            cleanStorage()
            completionHandler(coroutineScope, LoginResults.Failure(result.error))
        }
    }
}

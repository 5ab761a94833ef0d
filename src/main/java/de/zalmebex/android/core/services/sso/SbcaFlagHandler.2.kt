package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOConnector.TokensResults
import de.zalmebex.android.core.services.sso.SSOGateway.LoginResults
import kotlinx.coroutines.CoroutineScope

internal suspend fun SSOGateway.sbcaFlagHandler(coroutineScope: CoroutineScope,
                                                completionHandler: suspend (CoroutineScope, LoginResults) -> Unit,
                                                loginResults: TokensResults,
                                                result: SSOUserServiceManager.Results) {

    // On the Success branch, loginResults must be a TokensResults.Success, or the cast throws.
    when(result) {
        is SSOUserServiceManager.Results.Success -> completionHandler(coroutineScope, LoginResults.Success(false, (loginResults as TokensResults.Success).accessToken))
        is SSOUserServiceManager.Results.Failure -> {
            // Storage is cleaned before the handler runs, so failure is reported only after
            // cleanup.
            cleanStorage()
            completionHandler(coroutineScope, LoginResults.Failure(result.error))
        }
    }
}

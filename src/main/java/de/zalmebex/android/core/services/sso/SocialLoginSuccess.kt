/*
 * Turns a connector token success into a login Success with first argument false and the same
 * access token.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOConnector.TokensResults
import de.zalmebex.android.core.services.sso.SSOGateway.LoginResults
import kotlinx.coroutines.CoroutineScope

internal suspend fun socialLoginSuccess(coroutineScope: CoroutineScope,
                                        completionHandler: suspend (CoroutineScope, LoginResults) -> Unit,
                                        loginResults: TokensResults) {

    // The cast requires a TokensResults.Success; any other variant throws ClassCastException
    // before the handler runs.
    completionHandler(coroutineScope, LoginResults.Success(false, (loginResults as TokensResults.Success).accessToken))
}

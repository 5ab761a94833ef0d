/*
 * Turns a connector token failure into a login Failure carrying the same error, and passes it to
 * the handler.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOConnector.TokensResults
import de.zalmebex.android.core.services.sso.SSOGateway.LoginResults
import kotlinx.coroutines.CoroutineScope

internal suspend fun socialLoginFailure(coroutineScope: CoroutineScope,
                                        completionHandler: suspend (CoroutineScope, LoginResults) -> Unit,
                                        loginResults: TokensResults) {
    // Callers must pass a TokensResults.Failure; any other variant makes this cast throw
    // ClassCastException.
    completionHandler(coroutineScope, LoginResults.Failure((loginResults as TokensResults.Failure).error))
}

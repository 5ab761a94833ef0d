/*
 * Reports a failed bearer-token step as a register failure, then passes the scope and that failure
 * to completionHandler.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

private suspend fun bearerTokenFailed(
    scope: CoroutineScope,
    completionHandler: suspend (CoroutineScope, SSOGateway.RegisterResults) -> Unit,
    obtainTokenResults: SSOConnector.ObtainBearerTokenResults
) {
    // Throws ClassCastException unless given the Failure subtype.
    val tokenError =
        SSOGateway.RegisterResults.Failure((obtainTokenResults as SSOConnector.ObtainBearerTokenResults.Failure).error, obtainTokenResults)
    completionHandler(scope, tokenError)
}

/*
 * Reports a failed bearer-token step of the social flow as a register failure and hands it to
 * completionHandler.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

private suspend fun socialBearerTokenFailed(
    scope: CoroutineScope,
    completionHandler: suspend (CoroutineScope, SSOGateway.RegisterResults) -> Unit,
    obtainTokenResults: SSOConnector.ObtainBearerTokenResults
) {
    // The cast throws unless the result is the Failure subtype.
    val tokenError =
        SSOGateway.RegisterResults.Failure((obtainTokenResults as SSOConnector.ObtainBearerTokenResults.Failure).error, obtainTokenResults)
    completionHandler(scope, tokenError)
}

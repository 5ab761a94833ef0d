/*
 * When invoked with a scope, passes the ready-made ObtainBearerTokenResults to the completion
 * handler unchanged, with no wrapping or checks.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

internal class AcquireBearerTokenResultsHandler(
    private val completionHandler: suspend (CoroutineScope, SSOConnector.ObtainBearerTokenResults) -> Unit,
    private val results: SSOConnector.ObtainBearerTokenResults
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        completionHandler(scope, results)
    }
}

/*
 * Turns a failed name check into an email-check failure carrying the same error and sends it to
 * the completion handler.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

internal class CheckEmailFailureHandler(
    private val completionHandler: suspend (CoroutineScope, SSOGateway.CheckEmailResults) -> Unit,
    private val nameCheckResult: SSOConnector.CheckNameResults
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The cast requires nameCheckResult to be a Failure; any other result throws
        // ClassCastException.
        completionHandler(scope, SSOGateway.CheckEmailResults.Failure((nameCheckResult as SSOConnector.CheckNameResults.Failure).error))
    }
}

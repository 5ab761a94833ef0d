/*
 * Wraps the stored Error in ObtainBearerTokenResults.Failure and passes it, with the caller's
 * scope, to the completion handler.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

internal class AcquireBearerTokenFailureHandler(
    private val completionHandler: suspend (CoroutineScope, SSOConnector.ObtainBearerTokenResults) -> Unit,
    private val error: Error
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        completionHandler(scope, SSOConnector.ObtainBearerTokenResults.Failure(error))
    }
}

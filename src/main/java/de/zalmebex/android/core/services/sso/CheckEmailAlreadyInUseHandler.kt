/*
 * Reports the stored email as taken by passing CheckEmailResults.AlreadyInUse, carrying that
 * email, to the completion handler with the caller's scope.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

internal class CheckEmailAlreadyInUseHandler(
    private val completionHandler: suspend (CoroutineScope, SSOGateway.CheckEmailResults) -> Unit,
    private val email: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        completionHandler(scope, SSOGateway.CheckEmailResults.AlreadyInUse(email = email))
    }
}

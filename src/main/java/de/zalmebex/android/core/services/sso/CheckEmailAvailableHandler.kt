/*
 * Reports the email as free by passing the CheckEmailResults.Available object, which carries no
 * data, to the completion handler.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

internal class CheckEmailAvailableHandler(
    private val completionHandler: suspend (CoroutineScope, SSOGateway.CheckEmailResults) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        completionHandler(scope, SSOGateway.CheckEmailResults.Available)
    }
}

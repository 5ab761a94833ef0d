/*
 * Ends the social register flow by resuming the suspended caller's continuation with the given
 * results as its value.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private fun socialRegisterResultsForwarder(
    scope: CoroutineScope,
    results: SSOGateway.RegisterResults,
    continuation: Continuation<SSOGateway.RegisterResults?>
) {
    continuation.resume(results)
}

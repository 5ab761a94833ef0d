/*
 * Links the callback-based handlers to a suspended coroutine by resuming the stored continuation
 * with whatever result arrives; the scope is ignored.
 */
package de.zalmebex.android.core.services.sso

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

internal class AcquireBearerTokenResumer(
    private val continuation: Continuation<SSOConnector.ObtainBearerTokenResults>
) : suspend (CoroutineScope, SSOConnector.ObtainBearerTokenResults) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope, results: SSOConnector.ObtainBearerTokenResults) {
        // A continuation may be resumed only once, so each instance must be invoked at most once.
        continuation.resume(results)
    }
}

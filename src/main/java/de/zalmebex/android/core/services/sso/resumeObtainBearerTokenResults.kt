/*
 * Resumes the waiting coroutine with the bearer token result. A second resume on the same
 * continuation throws IllegalStateException.
 */
package de.zalmebex.android.core.services.sso

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

fun resumeObtainBearerTokenResults(
    continuation: Continuation<SSOConnector.ObtainBearerTokenResults>,
    results: SSOConnector.ObtainBearerTokenResults
) {
    continuation.resume(results)
}

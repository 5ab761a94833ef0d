package de.zalmebex.android.core.services.sso

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal fun resumeLogin(
    continuation: Continuation<SSOGateway.LoginResults>,
    results: SSOGateway.LoginResults
) {
    // A continuation may be resumed only once; a second call throws IllegalStateException.
    continuation.resume(results)
}

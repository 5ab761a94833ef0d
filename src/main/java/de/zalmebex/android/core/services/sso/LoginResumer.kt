/*
 * Resumes suspended callers. LoginResumer feeds a token result into its stored continuation, and
 * resumeLogin does the same for an SSOGateway.LoginResults continuation.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOConnector.TokensResults
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

class LoginResumer(private val continuation: Continuation<TokensResults>) {

    suspend operator fun invoke(scope: CoroutineScope, results: TokensResults) = continuation.resume(results)
}

/**
 * A continuation may be resumed only once, so each one handed here must not be resumed elsewhere.
 */
internal fun resumeLogin(
    continuation: Continuation<SSOGateway.LoginResults>,
    results: SSOGateway.LoginResults
) {
    continuation.resume(results)
}

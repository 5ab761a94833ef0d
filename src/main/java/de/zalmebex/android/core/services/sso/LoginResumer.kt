package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOConnector.TokensResults
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

class LoginResumer(private val continuation: Continuation<TokensResults>) {

    /**
     * Resumes the suspended caller. A continuation resumes only once, so invoke this once.
     */
    suspend operator fun invoke(scope: CoroutineScope, results: TokensResults) = continuation.resume(results)
}

/*
 * Resumes the waiting coroutine with the login token result. Resuming the same continuation twice
 * throws.
 */
package de.zalmebex.android.core.services.sso

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

fun resumeLoginSocialTokens(continuation: Continuation<SSOConnector.TokensResults>, results: SSOConnector.TokensResults) {
    continuation.resume(results)
}

/*
 * Resumes the waiting coroutine with the logout result. Each continuation may be resumed only
 * once.
 */
package de.zalmebex.android.core.services.sso

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

fun resumeLogoutResults(continuation: Continuation<SSOConnector.LogoutResults>, results: SSOConnector.LogoutResults) {
    continuation.resume(results)
}

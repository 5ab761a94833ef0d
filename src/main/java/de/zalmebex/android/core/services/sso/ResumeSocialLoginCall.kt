/*
 * Wakes the coroutine suspended on continuation, which receives results as its value; a
 * continuation may be resumed once.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOGateway.LoginResults
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal fun resumeSocialLoginCall(continuation: Continuation<LoginResults>, results: LoginResults){

    continuation.resume(results)
}

/*
 * Returns results as the value of the coroutine suspended on continuation; resume each
 * continuation only once.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOGateway.LoginResults
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal fun resumeLoginCall(continuation: Continuation<LoginResults>, results: LoginResults){

    continuation.resume(results)
}

/*
 * Delivers results to the coroutine waiting on continuation as its return value; never resume the
 * same continuation twice.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOGateway.LoginResults
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal fun resumeSocialLoginCallB(continuation: Continuation<LoginResults>, results: LoginResults){

    continuation.resume(results)
}

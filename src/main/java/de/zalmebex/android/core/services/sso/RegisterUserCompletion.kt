/*
 * Resumes a suspended register-user caller with the given RegisterUserResults, returning the
 * result to the code awaiting it.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOConnector.RegisterUserResults
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.completeRegisterUser(
    continuation: Continuation<RegisterUserResults>,
    result: RegisterUserResults
) {
    continuation.resume(result)
}

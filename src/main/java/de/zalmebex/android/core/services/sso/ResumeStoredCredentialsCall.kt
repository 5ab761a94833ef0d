/*
 * Resumes the suspended caller with results as its value; each continuation passed here must be
 * resumed at most once.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOGateway.LoginResults
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal fun resumeStoredCredentialsCall(continuation: Continuation<LoginResults>, results: LoginResults){

    continuation.resume(results)
}

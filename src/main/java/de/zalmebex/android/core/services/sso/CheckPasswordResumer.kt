/*
 * Invoking this resumes the stored continuation with the password-check result, so a suspended
 * caller gets the callback's outcome; the scope goes unused.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOConnector.CheckPasswordResults
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

class CheckPasswordResumer(private val continuation: Continuation<CheckPasswordResults>) {

    suspend operator fun invoke(scope: CoroutineScope, results: CheckPasswordResults) = continuation.resume(results)
}

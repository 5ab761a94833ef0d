/*
 * Invoking this resumes the stored continuation with the username-check result, so a suspended
 * caller gets the callback's outcome; the scope goes unused.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOConnector.CheckNameResults
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

class CheckUsernameResumer(private val continuation: Continuation<CheckNameResults>) {

    suspend operator fun invoke(scope: CoroutineScope, results: CheckNameResults) = continuation.resume(results)
}

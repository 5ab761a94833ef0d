/*
 * Turns a raw SSO password-check response into a CheckPasswordResults and hands it, with the
 * caller's scope, to the completion handler given at construction. A transport Failure passes its
 * error through unchanged. A Success is judged only by the passwordValid field of the parsed JSON.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOConnector.CheckPasswordResults
import de.zalmebex.android.core.services.sso.SSOConnector.SSOCommunicationResults
import de.zalmebex.android.core.services.sso.SSOConnector.WrongPassword
import json.parseObject
import kotlinx.coroutines.CoroutineScope

class CheckPasswordResultHandler(private val completionHandler: suspend (CoroutineScope, CheckPasswordResults) -> Unit) {

    suspend operator fun invoke(scope: CoroutineScope, results: SSOCommunicationResults) =
            when (results) {
                is SSOCommunicationResults.Success -> {
                    // Only a literal Boolean true counts as valid. A missing body, a missing
                    // field, false or a non-Boolean value all become WrongPassword, which carries
                    // the raw JSON for the caller to inspect.
                    when (results.json?.parseObject()?.get("passwordValid") as? Boolean) {
                        true -> completionHandler(scope, CheckPasswordResults.Success)
                        else ->                     completionHandler(scope, CheckPasswordResults.Failure(
                                WrongPassword(results.json)))
                    }
                }
                is SSOCommunicationResults.Failure -> completionHandler(scope, CheckPasswordResults.Failure(
                        results.error))
            }
}

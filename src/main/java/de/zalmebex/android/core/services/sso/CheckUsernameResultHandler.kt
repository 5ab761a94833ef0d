/*
 * Maps a raw SSO username-check response to CheckNameResults and passes it, with the scope, to the
 * completion handler supplied at construction. A transport Failure keeps its error. A successful
 * response is judged by the integer status field.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOConnector.CheckNameResults
import de.zalmebex.android.core.services.sso.SSOConnector.SSOCommunicationResults
import de.zalmebex.android.core.services.sso.SSOConnector.WrongName
import json.parseObject
import kotlinx.coroutines.CoroutineScope

class CheckUsernameResultHandler(private val completionHandler: suspend (CoroutineScope, CheckNameResults) -> Unit) {

    suspend operator fun invoke(scope: CoroutineScope, results: SSOCommunicationResults) =
            when (results) {
                is SSOCommunicationResults.Success -> {
                    // A missing body, a missing field or a non-Int status makes code null, which
                    // is reported as WrongName(0). For example, status 3 gives WrongName(3), and
                    // status 1 gives Success.
                    val code = results.json?.parseObject()?.get("status") as? Int
                    // status 1 marks a valid name
                    if (code != 1) {
                      completionHandler(scope, CheckNameResults.Failure(
                                WrongName(code ?: 0)))
                    }
                    else {completionHandler(scope, CheckNameResults.Success)}
                }
                is SSOCommunicationResults.Failure -> completionHandler(scope, CheckNameResults.Failure(
                        results.error))
            }
}

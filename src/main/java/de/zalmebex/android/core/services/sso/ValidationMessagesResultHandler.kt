/*
 * Extracts password validation messages from a raw SSO response and delivers them as
 * ValidationMessagesResults, with the scope, to the completion handler supplied at construction. A
 * transport Failure forwards its error. Any Success response yields Success, possibly with an
 * empty map.
 */
package de.zalmebex.android.core.services.sso

import com.beust.klaxon.JsonObject
import de.zalmebex.android.core.services.sso.SSOConnector.SSOCommunicationResults
import de.zalmebex.android.core.services.sso.SSOConnector.ValidationMessages
import de.zalmebex.android.core.services.sso.SSOConnector.ValidationMessagesResults
import json.parseObject
import kotlinx.coroutines.CoroutineScope

class ValidationMessagesResultHandler(private val completionHandler: suspend (CoroutineScope, ValidationMessagesResults) -> Unit) {

    suspend operator fun invoke(scope: CoroutineScope, results: SSOCommunicationResults) =
            when (results) {
                is SSOCommunicationResults.Success -> {
                    val map = mutableMapOf<String, String>()
                    // If the body or the passwordValidationMessages key is missing, or the value
                    // is not an object, object1 is null. The map then stays empty, so callers get
                    // a ValidationMessages with no entries rather than a failure.
                    val object1 = results.json?.parseObject()?.get("passwordValidationMessages") as? JsonObject
                    if (object1 != null) {
                        // Each entry is copied with its key unchanged and its value cast to
                        // String.
                        for ((key: String, value) in object1.map) {
                            map[key] = value as String
                        }
                    }
                    completionHandler(scope, ValidationMessagesResults.Success(
                            ValidationMessages(map)))
                }
                is SSOCommunicationResults.Failure -> completionHandler(scope, ValidationMessagesResults.Failure(
                        results.error))
            }
}

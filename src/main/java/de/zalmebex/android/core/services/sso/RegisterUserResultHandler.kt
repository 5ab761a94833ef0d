/*
 * Maps a raw SSO response to RegisterUserResults for the completion handler; success carries no
 * data from the response, so its body is ignored.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOConnector.RegisterUserResults
import de.zalmebex.android.core.services.sso.SSOConnector.SSOCommunicationResults
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.handleRegisterUserResult(
    completionHandler: suspend CoroutineScope.(RegisterUserResults) -> Unit,
    results: SSOCommunicationResults
) {
    when (results) {
        is SSOCommunicationResults.Success -> {
            completionHandler(RegisterUserResults.Success())
        }
        is SSOCommunicationResults.Failure -> {
            // The transport error is passed on unchanged inside the failure.
            completionHandler(RegisterUserResults.Failure(results.error))
        }
    }
}

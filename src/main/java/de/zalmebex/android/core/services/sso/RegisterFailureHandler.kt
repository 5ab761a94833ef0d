/*
 * Converts a failed login into a registration Failure that copies its error and keeps the login
 * result as source; the input must be LoginResults.Failure.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.registerFailureHandler(
    completionHandler: suspend CoroutineScope.(SSOGateway.RegisterResults) -> Unit,
    loginResults: SSOGateway.LoginResults
) {
    completionHandler(
        SSOGateway.RegisterResults.Failure(
            error = (loginResults as SSOGateway.LoginResults.Failure).error,
            source = loginResults
        )
    )
}

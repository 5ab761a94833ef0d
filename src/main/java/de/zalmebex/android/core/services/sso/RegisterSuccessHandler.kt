/*
 * Converts a successful login into a registration Success carrying its access token; any
 * non-Success LoginResults makes the cast throw.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.registerSuccessHandler(
    completionHandler: suspend CoroutineScope.(SSOGateway.RegisterResults) -> Unit,
    loginResults: SSOGateway.LoginResults
) {
    completionHandler(
        SSOGateway.RegisterResults.Success(
            accessToken = (loginResults as SSOGateway.LoginResults.Success).accessToken
        )
    )
}

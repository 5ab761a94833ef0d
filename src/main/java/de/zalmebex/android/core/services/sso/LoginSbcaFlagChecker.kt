/*
 * Runs the SBCA flag step of a login: it gives the gateway's user service manager the access token
 * from a successful TokensResults together with sbcaFlagHandler, and returns that call's value as
 * Any?.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

internal class LoginSbcaFlagChecker(
    private val setSBCAFlag: Boolean,
    private val gateway: SSOGateway,
    private val loginResults: SSOConnector.TokensResults,
    private val sbcaFlagHandler: suspend (CoroutineScope, SSOUserServiceManager.Results) -> Unit
) : suspend (CoroutineScope) -> Any? {
    // Either sets or only checks the SBCA flag; the manager's result is passed on.
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        // True selects setSafeSBCAFlag and false selects checkSBCAFlag; in both branches
        // loginResults must be a Success, or the cast throws ClassCastException.
        return if (setSBCAFlag) {
            gateway.ssoUserServiceManager.setSafeSBCAFlag(
                (loginResults as SSOConnector.TokensResults.Success).accessToken,
                sbcaFlagHandler
            )
        } else {
            gateway.ssoUserServiceManager.checkSBCAFlag(
                (loginResults as SSOConnector.TokensResults.Success).accessToken,
                sbcaFlagHandler
            )
        }
    }
}

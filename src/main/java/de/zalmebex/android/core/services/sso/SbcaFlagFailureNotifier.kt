/*
 * Reports a failed user-service check's error to the completion handler as a login failure.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.notifySbcaFailure(
    completionHandler: SSOGateway.LoginCompletionHandler,
    results: SSOUserServiceManager.Results
) {
    completionHandler(SSOGateway.LoginResults.Failure((results as SSOUserServiceManager.Results.Failure).error))
}

/*
 * Runs a MultiCaseLambda for the query through runInLocale and discards its result, then invokes
 * the delegate on the UI context.
 */
package app.search

import app.flight.lambda2.MultiCaseLambda
import app.locale.LocaleAwareScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun QueryItemsSaver(owner: SearchSessionState, query: String, delegate: suspend CoroutineScope.() -> Unit) {
 LocaleAwareScope.runInLocale(owner.exceptionLogger,
        MultiCaseLambda(
            10,
            owner,
            query
        )
    )

    // The delegate starts once runInLocale returns, and NonCancellable shields it from the
    // caller's cancellation.
    withContext(owner.currentUIContext + kotlinx.coroutines.NonCancellable) { delegate() }
}

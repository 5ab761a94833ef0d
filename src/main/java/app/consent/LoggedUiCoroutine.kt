/*
 * Runs MultiCaseLambda(4, host, history) through runInLocale, then runs block on the host's UI
 * context.
 */
package app.consent

import app.flight.data.AirportSearchHistory
import app.flight.lambda2.MultiCaseLambda
import app.locale.LocaleAwareScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class LoggedUiCoroutine(
    val host: ServiceComponent,
    val history: AirportSearchHistory,
    val block: suspend (CoroutineScope) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LocaleAwareScope.runInLocale(host.repository, MultiCaseLambda(4, host, history))

        // With NonCancellable, block still runs if the caller was cancelled during the first step;
        // block receives the new scope, not the one passed in.
        withContext(host.currentUIContext + NonCancellable) {
            block(this)
        }
    }
}

/*
 * Runs DatabaseQueryLambda(host, 1) through runInLocale and discards its result, then runs action
 * on the host's UI context.
 */
package app.consent

import app.locale.LocaleAwareScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class LoggedActionCoroutine(
    val host: ServiceComponent,
    val action: suspend (CoroutineScope) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val logger = host.repository
        LocaleAwareScope.runInLocale(
            logger,
            DatabaseQueryLambda(host, 1)
        )

        // action starts only after the first step returns; NonCancellable keeps cancellation from
        // skipping it.
        withContext(host.currentUIContext + NonCancellable) {
            action(this)
        }
    }
}

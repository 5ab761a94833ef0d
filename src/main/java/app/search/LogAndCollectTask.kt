/*
 * Runs a database access task under the repository's exception logger and discards its result. It
 * then invokes the source block on the UI context, where cancellation cannot interrupt it.
 */
package app.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.locale.LocaleAwareScope

class LogAndCollectTask(private val owner: SearchRepository, private val source: suspend (CoroutineScope) -> Unit) {
    suspend fun run(scope: CoroutineScope) {
        LocaleAwareScope.runInLocale(this.owner.getExceptionLogger(), DatabaseAccessLambda(this.owner, 4))
        withContext(this.owner.getCurrentUIContext() + kotlinx.coroutines.NonCancellable) { invokeBlock(source) }
    }
}

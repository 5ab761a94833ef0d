/*
 * Runs an airport query for the given, possibly null, query string under the repository's
 * exception logger and ignores its result. Afterwards it runs the delegate on the UI context,
 * where cancelling the caller cannot interrupt it.
 */
package app.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.locale.LocaleAwareScope

class LogAndDelegate(
    private val owner: SearchRepository,
    private val query: String?,
    private val delegate: suspend (CoroutineScope) -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        LocaleAwareScope.runInLocale(
            this.owner.getExceptionLogger(),
            AirportQueryTask(this.owner, this.query, 4)
        )
        withContext(this.owner.getCurrentUIContext() + kotlinx.coroutines.NonCancellable) { DelegatingSuspendTask(delegate).run(this) }
    }
}

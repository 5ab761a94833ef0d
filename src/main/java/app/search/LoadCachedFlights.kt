/*
 * Runs a database access task under the repository's exception logger. It then passes the
 * resulting list, or an empty list when the result is null, to the callback on the UI context,
 * where cancellation cannot interrupt it.
 */
package app.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.locale.LocaleAwareScope

class LoadCachedFlights(private val owner: SearchRepository, private val callback: suspend (CoroutineScope, Any?) -> Any?) {
    suspend fun run(scope: CoroutineScope) {
        val results = LocaleAwareScope.runInLocale(
            owner.getExceptionLogger(),
            DatabaseAccessLambda(owner, 5)
        ) as List<*>?
        val filters = results ?: ArrayList<Any>()
        withContext(this.owner.getCurrentUIContext() + kotlinx.coroutines.NonCancellable) { PersistFlightList(callback, filters).run(this) }
    }
}

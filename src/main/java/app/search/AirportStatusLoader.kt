/*
 * Runs an airport query for the text through LocaleAwareScope, then hands the resulting list, or
 * an empty one, to the callback on the repository's UI context.
 */
package app.search

import app.consent.ListResumeLambda
import app.locale.LocaleAwareScope
import kotlinx.coroutines.withContext

class AirportStatusLoader(
    private val repository: SearchRepository,
    private val query: String,
    private val onResult: ListResumeLambda,
) {
    suspend fun load() {
        // A failed lookup yields null; fall back to an empty, mutable list
        val items = LocaleAwareScope.runInLocale(
            repository.exceptionLogger,
            AirportQueryTask(repository, query, 1),
        ) ?: ArrayList<Any>()
        // NonCancellable lets the callback still receive the list if the calling coroutine is
        // cancelled after the lookup finishes.
        withContext(repository.currentUIContext + kotlinx.coroutines.NonCancellable) {
            (onResult as suspend (Any?, Any?) -> Any?)(this, items)
        }
    }
}

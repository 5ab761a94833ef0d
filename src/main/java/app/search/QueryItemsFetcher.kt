/*
 * Runs an AirportQueryTask for the query through runInLocale, then passes its list result to the
 * block on the repository's UI context.
 */
package app.search

import app.consent.ListResumeLambda
import app.locale.LocaleAwareScope
import kotlinx.coroutines.withContext

suspend fun QueryItemsFetcher(owner: SearchRepository, query: String, block: ListResumeLambda) {
    // A null result is replaced by an empty ArrayList.
    val list = LocaleAwareScope.runInLocale(owner.exceptionLogger,
        AirportQueryTask(
            owner,
            query,
            2
        )
    ) as List<Any?>? ?: ArrayList()
    withContext(owner.currentUIContext + kotlinx.coroutines.NonCancellable) { (block as suspend (Any?, Any?) -> Any?)(this, list) }
}

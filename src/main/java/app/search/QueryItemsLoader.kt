/*
 * Same flow as QueryItemsFetcher, but builds the AirportQueryTask with 3 instead of 2, then hands
 * the list, or an empty one if it is null, to the block.
 */
package app.search

import app.consent.ListResumeLambda
import app.locale.LocaleAwareScope
import kotlinx.coroutines.withContext

suspend fun QueryItemsLoader(owner: SearchRepository, query: String, block: ListResumeLambda) {
    val list = LocaleAwareScope.runInLocale(owner.exceptionLogger,
        AirportQueryTask(owner, query, 3)
    ) as List<Any?>? ?: ArrayList()
    withContext(owner.currentUIContext + kotlinx.coroutines.NonCancellable) { (block as suspend (Any?, Any?) -> Any?)(this, list) }
}

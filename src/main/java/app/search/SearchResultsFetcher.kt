/*
 * Passes the given list into a MultiCaseLambda run through runInLocale, and hands the list it
 * returns, or an empty one if it is null, to the block.
 */
package app.search

import app.consent.ListResumeLambda
import app.flight.lambda2.MultiCaseLambda
import app.locale.LocaleAwareScope
import kotlinx.coroutines.withContext

suspend fun SearchResultsFetcher(owner: SearchRepository, list: List<Any?>, block: ListResumeLambda) {
    val list2 = LocaleAwareScope.runInLocale(owner.exceptionLogger,
        MultiCaseLambda(
            9,
            owner,
            list
        )
    ) as List<Any?>? ?: ArrayList()
    withContext(owner.currentUIContext + kotlinx.coroutines.NonCancellable) { (block as suspend (Any?, Any?) -> Any?)(this, list2) }
}

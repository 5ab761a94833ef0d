/*
 * Runs DatabaseAccessLambda through runInLocale and passes its list, or an empty one if it is
 * null, to the block.
 */
package app.search

import app.consent.ListResumeLambda
import app.locale.LocaleAwareScope
import kotlinx.coroutines.withContext

suspend fun ItemsFetcher(owner: SearchRepository, block: ListResumeLambda) {
    val list = LocaleAwareScope.runInLocale(owner.exceptionLogger,
        DatabaseAccessLambda(owner, 2)
    ) as List<Any?>? ?: ArrayList()
    // NonCancellable keeps the block running even if the calling coroutine is cancelled.
    withContext(owner.currentUIContext + kotlinx.coroutines.NonCancellable) { (block as suspend (Any?, Any?) -> Any?)(this, list) }
}

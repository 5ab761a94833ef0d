package app.search

import app.locale.ExceptionLogger
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Processes the search under the exception logger, then forwards the result (null when it
 * failed) to the block in the UI context.
 */
suspend fun SearchRepository.searchWithCache(search: Search, block: SearchFlowLambda) {
    val processedSearch =
        (exceptionLogger as ExceptionLogger).catcher(SearchDaoAction(this, search, 1))
    // This is entered even when processing failed. NonCancellable keeps a cancelled caller from
    // skipping the handoff.
    withContext(currentUIContext + NonCancellable) {
        (block as suspend (Any?, Any?) -> Any?)(this, processedSearch)
    }
}

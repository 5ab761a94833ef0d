package app.search

import app.locale.ExceptionLogger
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Loads the search with the given id under the exception logger, then hands the result
 * (null when loading failed) to the block in the UI context.
 */
suspend fun SearchRepository.searchById(searchId: Long, sink: SearchFlowLambda) {
    val search = (exceptionLogger as ExceptionLogger).catcher(LoadSearchTask(this, searchId))
    withContext(currentUIContext + NonCancellable) {
        // This also runs when loading failed, so the sink must accept a null search.
        (sink as suspend (Any?, Any?) -> Any?)(this, search)
    }
}

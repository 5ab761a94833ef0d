package app.search

import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the scope and the search to the block.
 */
suspend fun CoroutineScope.searchResult(block: SearchFlowLambda, searchData: Search?) {
    // A null search is passed through, and the block decides how to react.
    (block as suspend (Any?, Any?) -> Any?)(this, searchData)
}

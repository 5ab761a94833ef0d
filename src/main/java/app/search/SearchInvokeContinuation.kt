package app.search

import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the scope and the search to the block.
 */
suspend fun CoroutineScope.searchInvoke(block: SearchFlowLambda, searchData: Search?) {
    // The search may be null, and the block must handle that case.
    (block as suspend (Any?, Any?) -> Any?)(this, searchData)
}

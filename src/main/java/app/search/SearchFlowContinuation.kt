package app.search

import app.locale.ExceptionLogger
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Runs the price update of the search, logging a failure, then calls
 * the block in the UI context.
 */
suspend fun FlightSearchViewModel.searchFlow(search: Search, block: PlaceholderLambda) {
    try {
        // The saved search returned here is dropped. The block receives only the scope.
        priceUpdate(search)
    } catch (e: Exception) {
        (localeAwareScope as ExceptionLogger).log(e)
    }
    // NonCancellable lets the block run even if the caller was cancelled during the update.
    withContext(currentUIContext + NonCancellable) {
        (block as suspend (Any?) -> Any?)(this)
    }
}

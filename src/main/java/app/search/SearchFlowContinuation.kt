package app.search

import app.logging.ErrorCallback
import app.logging.ScopedExceptionLogger
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Runs the price update of the search in the view model's scope under the logger, then calls
 * the block in the UI context.
 */
suspend fun FlightSearchViewModel.searchFlow(search: Search, block: PlaceholderLambda) {
    (logger as ScopedExceptionLogger).runLoggedIn(scope, ErrorCallback(2, null)) {
        // The saved search returned here is dropped. The block receives only the scope.
        priceUpdate(search)
    }
    // NonCancellable lets the block run even if the caller was cancelled during the update.
    withContext(currentUIContext + NonCancellable) {
        (block as suspend (Any?) -> Any?)(this)
    }
}

package app.search

import app.consent.ListResumeLambda
import app.locale.ExceptionLogger
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Loads the list for the search under the logger (empty when it fails) and forwards it to the
 * block in the UI context.
 */
suspend fun FlightSearchViewModel.listLoader(
    search: Search,
    block: ListResumeLambda,
) {
    // When the logged query gives null, as on failure, the block gets an empty list and never sees
    // null.
    val itemsOnTheWay = (localeAwareScope as ExceptionLogger).catcher(SearchDataQuery(search, this, 2)) ?: emptyList<Any?>()
    withContext(currentUIContext + NonCancellable) {
        (block as suspend (Any?, Any?) -> Any?)(this, itemsOnTheWay)
    }
}

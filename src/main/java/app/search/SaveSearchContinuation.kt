package app.search

import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Saves the search with the current date, the flag off and the given label, then calls the
 * block in the UI context.
 */
suspend fun FlightSearchViewModel.saveSearch(
    search: Search,
    label: String? = null,
    block: ResumeLambda? = null,
) {
    flightModel.saveSearch(search, Date(), false, label)
    // The block runs only after the save returns, so it can rely on the stored search.
    withContext(currentUIContext + NonCancellable) {
        (block as (suspend (Any?) -> Any?)?)?.invoke(this)
    }
}

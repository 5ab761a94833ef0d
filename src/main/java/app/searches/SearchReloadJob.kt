package app.searches

import app.bookmark.BookmarkSearchCallback
import app.flight.search.FlightResultListViewModel
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Reload step of a saved search opened from the watchlist (ClickDispatcher kind 0): checks against
 * the search view model whether the search has to run again and hands the answer to the callback
 * on the main thread.
 */
class SearchReloadJob(
    private val search: Search,
    private val viewModel: FlightResultListViewModel,
    private val callback: BookmarkSearchCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mustRun = viewModel.validateSearch(search)
        withContext(Dispatchers.Main) { callback.invoke(mustRun) }
    }
}

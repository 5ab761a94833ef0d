package app.search

import app.consent.ListResumeLambda
import de.zalmebex.android.flight.ui.search.models.Search
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The jobs FlightSearchViewModel's loaders launch on its scope, in the form they are created there
// (the last argument is the unused completion of that form).

/** searchFlights: the stored flights of [search] go to [block] (listLoader). */
class BookmarkSearchCallback(
    private val viewModel: FlightSearchViewModel,
    private val search: Search,
    private val block: ListResumeLambda,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.listLoader(search, block)
}

/** loadSearchResults: the price update of [search], then [block] (searchFlow). */
class SearchFlowContinuation(
    private val viewModel: FlightSearchViewModel,
    private val search: Search,
    private val block: PlaceholderLambda,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.searchFlow(search, block)
}

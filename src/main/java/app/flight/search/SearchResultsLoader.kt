/*
 * Applies the specific-flight request to the current filter state, then emits results for the
 * rebuilt search on the main thread.
 */
package app.flight.search

import android.content.Context
import app.search2.FlightFilterStore
import constraints.SpecificFlight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SearchResultsLoader {

    suspend fun load(viewModel: FlightResultListViewModel, context: Context, request: SpecificFlight) {
        val search = viewModel.searchLoader.buildSearch(context)
        // filterState must already hold a value, because a null throws here.
        val filters = viewModel.filterState.value!!
        FlightFilterStore.getFilter(request, filters)
        withContext<Unit>(Dispatchers.Main) {
            SearchResultsEmitter(viewModel, filters, search, null).invokeSuspend(Unit)
        }
    }
}

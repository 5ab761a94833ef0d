/*
 * Bridges job-based loaders into suspend functions: each call launches a job on the facade's scope
 * with its error handler and suspends until that job resumes the continuation. fetchSearchResults
 * pairs every loaded compound flight with its stored search and sorts the pairs before returning
 * them.
 */
package app.search.results

import app.search.SearchRepository
import app.search.LoadFlightsForQuery
import app.search.SearchListLoadJob
import app.search2.SearchFormRepository
import app.search2.HandLuggageRepository
import app.search2.BookmarkedFlight
import app.search2.CompoundFlight
import app.data.SortComparator
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import de.zalmebex.android.flight.ui.search.models.Search

class SearchResultsLoader(
    val dataRepository: SearchFormRepository,
    val resultsRepository: HandLuggageRepository,
    val facade: SearchRepository
) {
    suspend fun fetchSearchResults(): MutableList<BookmarkedFlight> {
        val result = ArrayList<BookmarkedFlight>()

        // If the job throws before resuming cont, the error handler receives the exception and
        // this call never resumes.
        val flights = suspendCoroutine<List<CompoundFlight>> { cont ->
            facade.scope.launch(facade.errorHandler) { LoadFlightsForQuery(facade, cont).run(this) }
        }

        for (compound in flights) {
            // Flights with no search id, or whose search no longer loads, are skipped rather than
            // failing the whole list.
            val searchId = compound.flight.searchId ?: continue
            val search = facade.loadSearch(searchId) as Search? ?: continue
            result.add(BookmarkedFlight(search, compound))
        }

        result.sortWith(SortComparator(7))
        return result
    }

    suspend fun requestSearch(): Any = suspendCoroutine { cont ->
        facade.scope.launch(facade.errorHandler) { SearchListLoadJob(facade, cont).invoke(this) }
    }
}

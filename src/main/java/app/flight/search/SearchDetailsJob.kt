/*
 * Builds the current search from the repository on the caller's dispatcher. It then switches to
 * the main thread to apply the adult count, the infant count and the search through
 * SearchStateUpdate.
 */
package app.flight.search

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchDetailsJob(private val viewModel: SearchViewModel, private val context: Context) {
    suspend fun run() {
        val search = viewModel.searchRepository.buildSearch(context)

        val numberOfAdults = search.numberOfAdults
        val numberOfInfants = search.numberOfInfants

        withContext(Dispatchers.Main) {
            SearchStateUpdate(viewModel, numberOfAdults, numberOfInfants, search).run()
        }
    }
}

/*
 * Builds the current search on the calling dispatcher, then runs the callback on the main thread
 * so it can touch UI.
 */
package app.flight.search

import android.content.Context
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SearchCallbackInvoker {

    suspend fun dispatch(viewModel: FlightResultListViewModel, context: Context, callback: (Search) -> Unit) {
        val search = viewModel.searchLoader.buildSearch(context)
        withContext<Unit>(Dispatchers.Main) {
            callback(search)
        }
    }
}

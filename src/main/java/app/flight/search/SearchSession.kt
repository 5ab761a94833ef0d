/*
 * Builds the result list's search, replaces it with the copy saveSearch returns, and resolves
 * filters. Then it hands the search to SearchApplier on the main thread, wrapped in a
 * Ref.ObjectRef.
 */
package app.flight.search

import android.content.Context
import app.nav.ToastLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

private suspend fun SearchSession(viewModel: FlightResultListViewModel, context: Context, toast: ToastLambda) {
    // The saved search replaces the built one before it is applied.
    var search = viewModel.searchLoader.buildSearch(context)
    search = viewModel.searchLoader.saveSearch(context, search, false)
    viewModel.filterRepository.resolveFilters(context)
    withContext(Dispatchers.Main) { SearchApplier(viewModel, Ref.ObjectRef<Any?>().apply { element = search }, toast, null).invokeSuspend(Unit) }
}

/*
 * Loads filters from the repository and, on a non-empty result, fills whichever of filterCache and
 * defaultFilterCache is still unset with a separate FilterBlockList of copied entries, then calls
 * onLoaded.
 */
package flight.deals

import app.lambda2.DispatchingLambda

class FilterLoadCoroutine(
    private val viewModel: DealsFilterViewModel,
    private val reload: Boolean,
    private val onLoaded: DispatchingLambda,
) {
    suspend fun run() {
        val filters = viewModel.repository.loadFilters(reload)
        // An empty result leaves both caches untouched and skips the callback.
        if (filters.isNotEmpty()) {
            if (viewModel.filterCache == null) viewModel.filterCache =
                FilterBlockList(viewModel, filters.map { it.copy() })
            if (viewModel.defaultFilterCache == null) viewModel.defaultFilterCache =
                FilterBlockList(viewModel, filters.map { it.copy() })
            onLoaded.invoke()
        }
    }
}

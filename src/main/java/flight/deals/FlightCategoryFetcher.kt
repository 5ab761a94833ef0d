/*
 * Loads one flight deal category with its deals for the selected filters and hands it to the main
 * dispatcher, running the reset instead when none comes back.
 */
package flight.deals

import app.filter.FilterListMap as SelectedFilters
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory
import kotlinx.coroutines.withContext

internal suspend fun flightCategoryFetcher(
    viewModel: PririDexViewModel,
    selectedFilters: SelectedFilters,
    label: String?,
) {
    PririDexViewModel.scheduleDebounced(viewModel)
    val category: FlightDealCategory? = viewModel.dealsRepository.loadCategoryWithDeals(selectedFilters)
    if (category == null) {
        withContext(viewModel.dispatcherProvider.main) {
            ResetItemsFlagCoroutine(viewModel, null).invokeSuspend(Unit)
        }
        return
    }
    // A null label keeps the repository's title; otherwise the label overwrites it before the
    // update runs.
    if (label != null)
        category.title = label
    withContext(viewModel.dispatcherProvider.main) {
        ItemsFlagCoroutine(category, viewModel, null).invokeSuspend(Unit)
    }
}

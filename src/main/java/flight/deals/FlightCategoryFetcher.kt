package flight.deals

import de.zalmebex.android.core.ui.deals.models.filter.SelectedFilters
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory
import kotlinx.coroutines.withContext

internal suspend fun flightCategoryFetcher(
    viewModel: PririDexViewModel,
    selectedFilters: SelectedFilters,
    label: String?,
) {
    viewModel.startLoading()
    val category: FlightDealCategory? = viewModel.repository.fetchCategory(selectedFilters)
    // A null category reports the failure on the UI dispatcher and returns before the title or
    // fetched callback.
    if (category == null) {
        withContext(viewModel.dispatchers.ui) {
            viewModel.onCategoryFetchFailed()
        }
        return
    }
    // Without a label, the fetched title is kept.
    if (label != null)
        category.title = label
    withContext(viewModel.dispatchers.ui) {
        viewModel.onCategoryFetched(category)
    }
}

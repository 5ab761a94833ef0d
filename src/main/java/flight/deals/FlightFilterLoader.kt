package flight.deals

import de.zalmebex.android.core.ui.deals.models.filter.SelectedFilters
import kotlinx.coroutines.withContext

internal suspend fun flightFilterLoader(
    viewModel: PririDexViewModel,
    filterViewModel: DealsFilterViewModel,
    restoreFilterState: Boolean,
    callback: () -> Unit,
) {
    val configuredIdentifier =
        viewModel.remoteConfigs.remoteConfig.getString("dealsCategoryFilterIdentifierForFlight")
    // An empty remote value falls back to "category".
    val identifier = if (configuredIdentifier.isEmpty()) "category" else configuredIdentifier
    // If no filter matches the identifier, nothing is cleared or loaded, and the callback never
    // runs.
    val filterId = filterViewModel.findFilterId(identifier) ?: return
    val filterIds = listOf(filterId)

    // All selections are cleared first, so only items of the configured block end up selected.
    filterViewModel.filterBlocks?.forEach { block ->
        FilterBlockList.clearSelections(block)
    }
    // select every item of the configured filter block
    filterViewModel.filterBlocks?.forEach { block ->
        if (filterIds.contains(block.id)) {
            block.items.forEach { item ->
                item.isSelected = true
            }
        }
    }
    val selectedFilters = filterViewModel.filterBlocks?.collectSelected() ?: SelectedFilters()

    val result = viewModel.repository.loadFilteredDeals(selectedFilters, restoreFilterState)
    // This is written before the UI callback, so a caller awaiting this load can read it.
    viewModel.totalCount = result.totalCount
    val selectedFilterCount = filterViewModel.selectedFilterCount()

    withContext(viewModel.dispatchers.ui) {
        viewModel.onFilteredDealsLoaded(result.categories, selectedFilterCount, callback)
    }
}

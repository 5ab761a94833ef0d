/*
 * Selects every item of one configured filter block, loads deal categories for that selection,
 * stores the total deal count and posts the categories on the main dispatcher.
 */
package flight.deals

import app.filter.FilterListMap as SelectedFilters
import kotlinx.coroutines.withContext

internal suspend fun flightFilterLoader(
    viewModel: PririDexViewModel,
    filterViewModel: DealsFilterViewModel,
    restoreFilterState: Boolean,
    callback: () -> Unit,
) {
    val configuredIdentifier =
        viewModel.remoteConfigs.remoteConfig.getString("dealsCategoryFilterIdentifierForFlight")
    val identifier = if (configuredIdentifier.isEmpty()) "category" else configuredIdentifier
    // If no filter matches the name, the function returns before any selection is cleared or data
    // loaded.
    val filterId = filterViewModel.findFilterIdByName(identifier) ?: return
    val filterIds = listOf(filterId)

    // All blocks are cleared first so that only the configured block's items stay selected
    // afterwards.
    filterViewModel.filterCache?.forEach { block ->
        FilterBlockList.clearSelections(block)
    }
    // select every item of the configured filter block
    filterViewModel.filterCache?.forEach { block ->
        if (filterIds.contains(block.id)) {
            block.items.forEach { item ->
                item.selected = true
            }
        }
    }
    // A null cache yields an empty selection map.
    val selectedFilters = filterViewModel.filterCache?.collectSelected() ?: SelectedFilters()

    val result = viewModel.dealsRepository.loadCategories(selectedFilters, restoreFilterState)
    viewModel.dealCount = result.totalCount
    val selectedFilterCount = filterViewModel.countSelected()

    withContext(viewModel.dispatcherProvider.main) {
        PostListCoroutine(viewModel, result.categories, selectedFilterCount, callback, null).invokeSuspend(Unit)
    }
}

/*
 * Applies one selection change to the cached filter blocks, reposts rows, then queries the
 * repository with the resulting selection map. When offline it only posts a warning. Otherwise it
 * restarts the progress timer and updates the cache according to whether the change is a whole
 * title, one accordion item or a plain item. It then passes the loaded category to onResult or
 * posts a no-results warning, and row updates go through applyTextFilter while a text query is
 * active.
 */
package flight.deals

import android.content.res.Resources
import app.deals.Warning
import app.filter.FilterItem
import app.filter.FilterItemAccordionItem
import app.filter.FilterItemAccordionTitle
import app.filter.FilterItemHolder
import app.filter.OptionKind
import de.zalmebex.android.core.ui.R
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory
import flight.deals.DealsFilterViewModel.Companion.hasSelection
import java.util.Timer

class FilterSelectCoroutine(
    private val viewModel: DealsFilterViewModel,
    private val dealsState: PririDexViewModel,
    private val filter: FilterItem?,
    private val resources: Resources,
    private val onResult: (FlightDealCategory) -> Any?,
) {
    suspend fun run() {
        // Checked before any change, so when offline the cache, timer and rows stay as they were.
        if (!viewModel.settings.connected) {
            dealsState.filtersLiveData.postValue(
                Warning(
                    R.string.explore_deals_warning_availability_description_filter, null,
                    android.R.string.ok,
                    DialogClickHandler(viewModel, filter, viewModel.filterCache, 1), null, false
                )
            )
            return
        }
        // restart the periodic timer task
        val timerTask = ProgressTimerTask(viewModel, DealsActionLambda(viewModel, 1), 1)
        viewModel.debounceTimer?.cancel()
        // Fires immediately, then every 20 ms.
        viewModel.debounceTimer = Timer().also { it.scheduleAtFixedRate(timerTask, 0L, 20L) }
        val blocks = viewModel.filterCache
        // Without a change or a cache nothing is edited, but the query below still runs.
        if (filter == null || blocks == null) {
        } else if (filter is FilterItemAccordionTitle) {
            val filtersList = viewModel.filterResults
            val holders = mutableListOf<FilterItemHolder>()
            for (block in blocks) when (block.id) {
                filter.filterId -> {
                    // Title selections aren't changed in this branch, so this one result serves
                    // every subtitle.
                    val hasSelection = block.hasSelection()
                    for (value in block.items) {
                        val title = value as FilterItemAccordionTitle
                        DealsFilterViewModel.updateSummaryText(resources, hasSelection, title)
                        holders += FilterItemHolder(title)
                        for (item in title.items) when {
                            // Items of the toggled title follow its state: ALL checks them, NONE
                            // unchecks them and INDETERMINATE keeps them. Expanded titles list
                            // their items after them, so toggling a 4-item title to ALL checks all
                            // 4.
                            filter.caption == item.title -> {
                                item.selected = when (filter.selection) {
                                    OptionKind.ALL -> true
                                    OptionKind.NONE -> false
                                    else -> item.selected
                                }
                                if (title.expanded) holders += FilterItemHolder(item)
                            }
                            title.expanded -> holders += FilterItemHolder(item)
                        }
                    }
                }
            }
            // With a query active, the holders built above are dropped and applyTextFilter
            // rebuilds the rows from the opened block.
            viewModel.filterText?.also { viewModel.applyTextFilter(it) } ?: filtersList.setValue(
                holders
            )
        } else if (filter is FilterItemAccordionItem) {
            val filtersList = viewModel.filterResults
            val holders = mutableListOf<FilterItemHolder>()
            for (block in blocks) for (title in block.items) when (title) {
                is FilterItemAccordionTitle -> {
                    // The tri-state is recomputed only for the changed item's title: 2 of 3
                    // checked gives INDETERMINATE, and an empty title gives ALL because allChecked
                    // is tested first.
                    val allChecked = title.items.all { it.selected }
                    val noneChecked = title.items.none { it.selected }
                    if (block.id == filter.filterId && title.caption == filter.title) when {
                        allChecked -> title.selection = OptionKind.ALL
                        noneChecked -> title.selection = OptionKind.NONE
                        else -> title.selection = OptionKind.INDETERMINATE
                    }
                }
            }
            // The second pass rebuilds rows for every block once the title states are settled.
            for (block in blocks) for (title in block.items) when (title) {
                is FilterItemAccordionTitle -> {
                    val hasSelection = block.hasSelection()
                    DealsFilterViewModel.updateSummaryText(resources, hasSelection, title)
                    holders += FilterItemHolder(title)
                    if (title.expanded) for (item in title.items) holders += FilterItemHolder(item)
                }
            }
            viewModel.filterText?.also { viewModel.applyTextFilter(it) } ?: filtersList.setValue(
                holders
            )
        } else {
            val filtersList = viewModel.filterResults
            for (block in blocks) {
                // Starts true only for blocks of two or more items and turns false on any
                // unselected item of the changed block, read before the assignment below updates
                // it.
                var singleSelect = block.items.size > 1
                for (item in block.items) {
                    if (item.filterId == filter.filterId && !item.selected) singleSelect = false
                    if (item.id == filter.id && item.filterId == filter.filterId) item.selected =
                        filter.selected
                }
                // all items of the selected block were checked: uncheck them and post the sorted block
                if (block.id == filter.filterId && singleSelect) {
                    for (item in block.items) {
                        item.selected = false
                    }
                    val holders = block.items.sortedBy { it.order }
                        .map { FilterItemHolder(it) }
                    filtersList.setValue(holders)
                }
            }
        }
        // Runs on every online path, using a default FilterListMap when no cache exists; a null
        // category posts the no-results warning instead.
        val filterMap = viewModel.filterListMap()
        val queryItems = viewModel.repository.loadCategory(filterMap)
        if (queryItems != null) onResult(queryItems) else {
            dealsState.filtersLiveData.postValue(
                Warning(
                    R.string.explore_deals_warning_no_results_title,
                    R.string.explore_deals_warning_no_results_description,
                    android.R.string.ok,
                    DialogClickHandler(viewModel, filter, viewModel.filterCache, 0), null, false
                )
            )
        }
    }
}

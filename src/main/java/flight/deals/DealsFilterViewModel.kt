/*
 * Keeps the deals filter state: a cached block list edited in place, the opened block, an optional
 * text query, and LiveData of rows and status events for the UI. FilterSelectCoroutine, started by
 * launchApplyFilter, applies selection changes to filterCache and reposts rows. applyTextFilter
 * narrows the opened block's rows, while back, reset and refresh switch the rows between the block
 * list and a single block.
 */
package flight.deals

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineLauncher
import app.filter.Filter2
import app.filter.FilterItem
import app.filter.FilterItemAccordionTitle
import app.filter.FilterItemHolder
import app.filter.FilterListMap
import app.filter.FilterType
import app.filter.OptionKind
import app.flight.deals.PririDexRepository
import app.livedata.ObserverLiveData
import app.deals.filter.DealsScreen
import app.network.NetworkMonitor
import app.status.StatusEvent
import app.ui.chart.ContentItem
import app.locale.ValueProvider as ListItem
import de.zalmebex.android.core.ui.R
import de.zalmebex.android.core.ui.deals.models.DealsContext
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory
import java.util.Locale
import java.util.Timer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DealsFilterViewModel(
    val repository: PririDexRepository,
    val settings: NetworkMonitor,
) : ViewModel() {

    val config = CoroutineLauncher(22)
    val filterResults = MutableLiveData<List<ListItem>?>()
    val statusLiveData = MutableLiveData<StatusEvent?>()
    @JvmField val resultLiveData = MutableLiveData<Any>()

    @JvmField val singleEvents = ObserverLiveData()

    /**
     * Working copy edited in place; null until FilterLoadCoroutine loads non-empty filters, and
     * that loader never replaces it afterwards.
     */
    @JvmField var filterCache: FilterBlockList? = null
    var defaultFilterCache: FilterBlockList? = null
    /**
     * The opened block; null means the block list is showing, and countSelected then falls back to
     * countActiveGroups.
     */
    @JvmField var selectedFilter: Filter2? = null
    var filterText: String? = null
    /**
     * Each FilterSelectCoroutine run cancels this timer before replacing it.
     */
    @JvmField var debounceTimer: Timer? = null

    fun applyTextFilter(filterText: String) {
        this.filterText = if (filterText.isNotEmpty() && filterText.isNotBlank()) filterText else null
        val holders = mutableListOf<FilterItemHolder>()
        selectedFilter?.also { block ->
            for (title in block.items) {
                val items = mutableListOf<FilterItemHolder>()
                if (title is FilterItemAccordionTitle) for (item in title.items) {
                    // Matches the raw argument case-insensitively, so an empty query matches every
                    // caption.
                    if (item.caption.contains(filterText, true)) {
                        items += FilterItemHolder(item)
                    }
                }
                // A title is listed when it or any of its items matches, followed by those items:
                // query "ber" over title "Germany" holding "Berlin" yields Germany, then Berlin.
                if (title.caption.contains(filterText, true) || items.isNotEmpty()) holders.add(
                    FilterItemHolder(title)
                )
                if (items.isNotEmpty()) holders.addAll(items)
            }
        }
        filterResults.setValue(holders)
    }

    fun findFilterIdByName(name: String): Int? =
        filterCache?.run {
            // Lowercasing with Locale.ROOT keeps the match independent of device locale; the first
            // match wins, and the result is null without a cache or a match.
            val lowerName = name.lowercase(Locale.ROOT)
            find { it.name.lowercase(Locale.ROOT) == lowerName }?.id
        }

    fun filterListMap() = filterCache?.collectSelected() ?: FilterListMap()

    /**
     * Accordion multi-select titles count when INDETERMINATE or ALL, and other items count when
     * selected; one partly checked accordion block plus one untouched block gives 1, and no cache
     * gives 0.
     */
    fun countActiveGroups() = filterCache?.count { block ->
        block.items.any { item ->
            when (block.type) {
                FilterType.ACCORDION_CHECKBOX_MULTI_SELECT_BLOCK -> when (item) {
                    is FilterItemAccordionTitle -> when (item.selection) {
                        OptionKind.INDETERMINATE, OptionKind.ALL -> true
                        else -> false
                    }
                    else -> item.selected
                }
                else -> item.selected
            }
        }
    } ?: 0

    /**
     * Inside an opened block, counts the titles that are not NONE plus the selected items;
     * otherwise counts active groups.
     */
    fun countSelected() = selectedFilter?.items?.count {
        when (it) {
            is FilterItemAccordionTitle -> it.selection != OptionKind.NONE
            else -> it.selected
        }
    } ?: countActiveGroups()

    /**
     * Returns true only when revertFilteredState ran, since its Unit result is non-null. That
     * happens when the first row yields a Filter2, or when the rows are empty or missing and no
     * text query is set. Otherwise an active query re-posts the block list with status code 4, and
     * inside a block without a query resetFilter closes it.
     */
    fun onBackPressed(
        dealsState: PririDexViewModel,
        resources: Resources,
    ): Boolean = when (filterResults.value?.firstOrNull()?.get()) {
        null -> if (filterText == null) revertFilteredState(dealsState) else {
            postFilterList()
            statusLiveData.setValue(StatusEvent(4, "", null, true))
            null
        }
        is Filter2 -> revertFilteredState(dealsState)
        else -> {
            if (filterText == null) resetFilter(resources) else {
                postFilterList()
                statusLiveData.setValue(StatusEvent(4, "", null, true))
            }
            null
        }
    } != null

    fun postFilterList() {
        filterResults.setValue(filterCache?.map { ContentItem(it) }?.toMutableList())
    }

    fun refreshFilters(resources: Resources) {
        // also returns the opened block, so resetFilter runs only when no block is open.
        selectedFilter?.also(::selectFilter) ?: resetFilter(resources)
    }

    fun clearResults(dealsState: PririDexViewModel) {
        // Only the flight context posts a null error and clears every cached block's selections.
        when (dealsState.currentScreen.dealsContext) {
            DealsContext.FLIGHT -> {
                dealsState.errorState.postValue(null)
                filterCache?.forEach { block ->
                    FilterBlockList.clearSelections(block)
                }
            }
            else -> {
            }
        }
    }

    fun selectFilter(selectedFilter: Filter2) {
        CoroutineLauncher.launch(viewModelScope, config.main, UpdateStateCoroutine(this, selectedFilter, null))
    }

    fun launchApplyFilter(
        resources: Resources,
        dealsState: PririDexViewModel,
        filter: FilterItem?,
        onResult: (FlightDealCategory) -> Any?,
    ): Job = viewModelScope.launch {
        FilterSelectCoroutine(this@DealsFilterViewModel, dealsState, filter, resources, onResult).run()
    }

    fun resetFilter(resources: Resources) {
        // Cleared first so countSelected reflects the block list; status code 2 carries the
        // no-filter caption.
        selectedFilter = null
        postFilterList()
        statusLiveData.setValue(StatusEvent(
            2,
            null,
            resources.getString(R.string.explore_deals_caption_actual_filter_none),
            false,
        ))
    }

    companion object {

        /**
         * With a selection in the block, ALL and NONE get their own labels and INDETERMINATE shows
         * the checked count (3 of 5 checked shows 3); without one, NONE also reads as showing all.
         */
        fun updateSummaryText(resources: Resources, hasSelection: Boolean, title: FilterItemAccordionTitle) { with(title) {
            when {
                hasSelection -> when (selection) {
                    OptionKind.ALL -> subtitle =
                        resources.getString(R.string.explore_deals_view_label_showing_all)
                    OptionKind.NONE -> subtitle =
                        resources.getString(R.string.explore_deals_view_label_showing_none)
                    else -> subtitle =
                        resources.getString(R.string.explore_deals_view_label_showing, items.filter { it.selected }.size)
                }
                else -> when (selection) {
                    OptionKind.ALL, OptionKind.NONE -> subtitle =
                        resources.getString(R.string.explore_deals_view_label_showing_all)
                    else -> subtitle =
                        resources.getString(R.string.explore_deals_view_label_showing, items.filter { it.selected }.size)
                }
            }
        } }

        /**
         * Casts every item to FilterItemAccordionTitle, so the block must hold titles only;
         * returns true when any title is not NONE.
         */
        fun Filter2.hasSelection(): Boolean =
            items.any { (it as FilterItemAccordionTitle).selection != OptionKind.NONE }

        fun DealsFilterViewModel.revertFilteredState(dealsState: PririDexViewModel) {
            when (dealsState.currentScreen.dealsContext) {
                // Returns to the overview only when countSelected is zero.
                DealsContext.FLIGHT -> if (dealsState.currentScreen == DealsScreen.FLIGHT_DEALS_FILTERED
                    && countSelected() == 0) {
                    dealsState.currentScreen = DealsScreen.FLIGHT_DEALS_OVERVIEW
                }
                else -> { }
            }
        }
    }
}

/*
 * Runs one of several one-argument callbacks for the deals filter screen, chosen by the integer
 * action, reading and writing state held on the fragment's dealsVM and filterVM. Some branches
 * store the chosen deal category in errorState or request deals for it, and others toggle filter
 * item selections or apply a text filter. Actions 4, 5 and 2 form a chain: action 4 with false
 * posts a Warning whose OK handler is action 2, action 5 shows that warning and then clears it,
 * and action 2 posts resultsEvents and then reruns action 4 with true, which navigates to the
 * deals list. Every branch returns Unit.
 */
package app.deals.filter

import android.content.DialogInterface
import app.deals.Warning
import app.events.AnalyticsParam
import app.filter.Filter2 as FilterBlock
import app.filter.FilterItem
import app.filter.FilterItemAccordionTitle
import app.filter.FilterItemHolder
import app.filter.OptionKind
import app.search.labels.AnalyticsEvent
import de.zalmebex.android.core.R
import ui.fragment.NavControllerFinder
import de.zalmebex.android.core.ui.deals.fragments.FilterFragment
import de.zalmebex.android.core.ui.deals.models.DealsContext
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory
import flight.deals.DealsFilterViewModel
import flight.deals.DealsFilterViewModel.Companion.hasSelection
import flight.deals.FilterBlockList
import kotlin.jvm.internal.Lambda

/**
 * One-argument callbacks of [FilterFragment]; [action] selects which one is run.
 */
class FilterCallback(val fragment: FilterFragment, val action: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Takes the same arguments as the primary constructor plus a Boolean that is discarded, so
     * both constructors build the same callback.
     */
    constructor(fragment: FilterFragment, action: Int, ignored: Boolean) : this(fragment, action)

    /**
     * The argument is cast to the type the action expects; a non-nullable cast of a value of any
     * other type throws, while actions 5 and 6 also accept null.
     */
    override fun invoke(arg: Any?): Any? {
        when (action) {
            // Actions 0 and 1 behave the same; the context is fixed to FLIGHT, so the FLIGHT
            // branch is the only one that runs.
            0, 1 -> {
                val category = arg as FlightDealCategory
                val dealsViewModel = fragment.dealsVM
                val context = DealsContext.FLIGHT
                when (context) {
                    DealsContext.FLIGHT -> dealsViewModel.errorState.value = category
                    else -> {}
                }
            }
            2 -> {
                // The dialog is only type-checked and is not used afterwards.
                arg as DialogInterface
                fragment.dealsVM.apply {
                    resultsEvents.postValue(true)
                }
                // Goes on to the deals list as a confirmed selection does (action 4).
                FilterCallback(fragment, 4)(true)
            }
            3 -> {
                val category = arg as FlightDealCategory
                val dealsViewModel = fragment.dealsVM
                // Requests deals using the filter and title carried by the category.
                dealsViewModel.requestDeals(category.filter, category.title)
            }
            4 -> {
                val confirmed = arg as Boolean
                // When the selection is not confirmed, a warning is raised whose OK button runs
                // action 2. The navigation below runs only when the selection is confirmed.
                if (!confirmed) {
                    // Ask the user to modify the filter selection
                    fragment.dealsVM.filtersLiveData.value = Warning(
                        R.string.filter_results_title, R.string.filter_results_message,
                        R.string.filter_results_show_results_ok, FilterCallback(fragment, 2, false),
                        R.string.filter_results_show_results_cancel, false
                    )
                    // Returning here skips the navigation, which stays reserved for a confirmed
                    // selection.
                    return Unit
                }
                fragment.filterVM
                val dealsViewModel = fragment.dealsVM
                // If the host activity is not a NavControllerFinder, this cast throws.
                val navControllerFinder = fragment.activity as NavControllerFinder
                val context = DealsContext.FLIGHT
                when (context) {
                    DealsContext.FLIGHT -> dealsViewModel.currentScreen = DealsScreen.FLIGHT_DEALS_FILTERED
                    else -> {}
                }
                // Popping first removes the current screen from the back stack before the deals
                // list is opened.
                navControllerFinder.getNavController().apply {
                    popBackStack()
                    navigate(R.id.dealsListFragment, null, null)
                }
            }
            5 -> {
                // A null warning does nothing, so the null posted at the end of this branch causes
                // no further work here.
                val warning = arg as Warning?
                if (warning != null) {
                    val helper = fragment.dataStore
                    val activity = fragment.requireActivity()
                    // With no dataStore no dialog is shown, but the warning is still cleared
                    // below; the OK handler is a function of DialogInterface, which a
                    // FilterCallback such as action 2 fits.
                    helper?.showDialogIfNeeded(
                        activity, warning.title, warning.message,
                        warning.okButtonText, warning.okButtonHandler as ((DialogInterface) -> Unit)?, warning.cancelButtonText
                    )
                    fragment.dealsVM.filtersLiveData.postValue(null)
                }
            }
            6 -> {
                // The argument pairs the tapped item with the block list; a null pair, a null item
                // or a list that is not a FilterBlockList ends the branch with no change.
                val pair = arg as Pair<*, *>?
                val item = pair?.first as FilterItem?
                val blocks = pair?.second as List<*>?
                fragment.filterVM
                fragment.dealsVM
                val res = fragment.resources
                if (item != null) {
                    val blockList = blocks as? FilterBlockList
                    if (blockList != null) {
                        for (block in blockList) {
                            // Only blocks whose id equals the item's filterId are handled; if
                            // several blocks share that id, each one is handled.
                            if (block.id != item.filterId) continue

                            val items = block.items
                            val blockId = block.id
                            // The type ordinal picks the rule: 2 keeps only the last item, 7 and 8
                            // reset an accordion, and any other type toggles the tapped item.
                            when (block.type.ordinal) {
                                2 -> {
                                    // Only the last item stays selected
                                    items.forEach { it.selected = false }
                                    // The tapped item is not consulted: with items A, B and C
                                    // where A is selected, only C ends up selected. An empty item
                                    // list makes last() throw.
                                    items.last().selected = true
                                    blockList.refreshBlock(blockId)
                                }
                                7, 8 -> {
                                    // In a type 7 or 8 block, a tapped item that is not an
                                    // accordion title is ignored.
                                    if (item is FilterItemAccordionTitle) {
                                        // Collapse trigger
                                        item.expanded = false
                                        // Selections reset
                                        item.selection = OptionKind.NONE
                                        item.items.forEach { it.selected = false }
                                        val filterViewModel = blockList.filterViewModel
                                        // The summary is computed after the items are cleared, so
                                        // hasSelection reflects the reset state.
                                        DealsFilterViewModel.updateSummaryText(res, block.hasSelection(), item)
                                        // UI update
                                        blockList.refreshBlock(blockId)
                                    }
                                }
                                else -> {
                                    // User able to deselect if current item was selected.
                                    item.selected = !item.selected
                                    // Posts every item of the block, not only the changed one,
                                    // sorted by order: items with orders 3, 1 and 2 are posted as
                                    // 1, 2, 3.
                                    blockList.filterViewModel.filterResults.postValue(
                                        items.sortedBy { it.order }.map { FilterItemHolder(it) }
                                    )
                                }
                            }
                        }
                    }
                }
            }
            7 -> {
                val block = arg as FilterBlock
                // With a null viewState only the tracking is skipped; the block is still selected
                // and the panel is refreshed.
                val analytics = fragment.viewState
                val section = block.title
                val event = AnalyticsEvent("deals_filteritem")
                event.parameters.add(AnalyticsParam("user_action", section))
                analytics?.track(event)
                fragment.filterVM.selectFilter(block)
                fragment.refreshPanel(fragment.panel)
            }
            8 -> {
                val category = arg as FlightDealCategory
                val context = DealsContext.FLIGHT
                when (context) {
                    DealsContext.FLIGHT -> fragment.dealsVM.errorState.value = category
                    else -> {}
                }
            }
            // Same as action 8, followed by a panel refresh.
            9 -> {
                val category = arg as FlightDealCategory
                val context = DealsContext.FLIGHT
                when (context) {
                    DealsContext.FLIGHT -> fragment.dealsVM.errorState.value = category
                    else -> {}
                }
                fragment.refreshPanel(fragment.panel)
            }
            else -> {
                // Any action outside 0 to 9 treats the argument as search text.
                val searchText = arg as String
                val filterViewModel = fragment.filterVM
                fragment.dealsVM
                filterViewModel.applyTextFilter(searchText)
            }
        }
        return Unit
    }
}

/*
 * Runs one of the filter panel's button actions, chosen by the integer action, against the
 * fragment's filterVM and dealsVM. Reset clears every filter when no filter is selected, or
 * otherwise only the selected block, then applies the filters again and refreshes them. Each apply
 * request passes launchApplyFilter a FilterCallback, and its action (1, 0 or 3) decides what is
 * done with the deal category it receives. The two back actions differ in that one returns whether
 * the back press was handled, and the other navigates up when it was.
 */
package app.deals.filter

import android.view.View
import app.events.AnalyticsParam
import app.search.labels.AnalyticsEvent
import ui.fragment.NavControllerFinder
import de.zalmebex.android.core.ui.deals.fragments.FilterFragment
import flight.deals.FilterBlockList
import kotlin.jvm.internal.Lambda

/**
 * Button actions of the filter panel of [FilterFragment]; [action] selects which one is run:
 * 0 clears, 1 applies, 2 and 3 go back.
 */
class FilterPanelAction(val fragment: FilterFragment, val view: View, val action: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The Boolean is discarded, so this builds the same action as the primary constructor.
     */
    constructor(fragment: FilterFragment, view: View, action: Int, ignored: Boolean) : this(fragment, view, action)

    override fun invoke(): Any? {
        when (action) {
            0 -> {
                // With no selected filter the reset works from the main view: it clears results,
                // applies with no filter, sets the count to zero and refreshes the filters.
                if (fragment.filterVM.selectedFilter == null) {
                    val analytics = fragment.viewState
                    val event = AnalyticsEvent("deals_filter_reset")
                    event.parameters.add(AnalyticsParam("source", "filter_main_view"))
                    analytics?.track(event)
                    fragment.filterVM.clearResults(fragment.dealsVM)
                    fragment.filterVM.launchApplyFilter(view.resources, fragment.dealsVM, null, FilterCallback(fragment, 1, false))
                    fragment.panel.viewModel.setCount(0)
                    val filterViewModel = fragment.filterVM
                    fragment.dealsVM
                    filterViewModel.refreshFilters(view.resources)
                } else {
                    val analytics = fragment.viewState
                    val event = AnalyticsEvent("deals_filter_reset")
                    event.parameters.add(AnalyticsParam("source", "filter_item_view"))
                    analytics?.track(event)
                    val filterViewModel = fragment.filterVM
                    fragment.dealsVM
                    // Clean current filter State
                    filterViewModel.selectedFilter?.let { selectedItem ->
                        filterViewModel.filterCache?.forEach { if (it == selectedItem) FilterBlockList.clearSelections(it) }
                    }
                    // Action 0 of FilterCallback stores the received category in errorState, just
                    // as action 1 does in the main-view reset.
                    fragment.filterVM.launchApplyFilter(view.resources, fragment.dealsVM, null, FilterCallback(fragment, 0, false))
                    fragment.refreshPanel(fragment.panel)
                    val refreshedViewModel = fragment.filterVM
                    fragment.dealsVM
                    refreshedViewModel.refreshFilters(view.resources)
                }
            }
            1 -> {
                // With no active groups, nothing is applied.
                if (fragment.filterVM.countActiveGroups() > 0) {
                    fragment.filterVM.launchApplyFilter(view.resources, fragment.dealsVM, null, FilterCallback(fragment, 3))
                }
            }
            2 -> {
                // Only this branch returns the onBackPressed result instead of Unit; the panel is
                // refreshed whether or not the press was handled.
                val handled = fragment.filterVM.onBackPressed(fragment.dealsVM, view.resources)
                fragment.refreshPanel(fragment.panel)
                return handled
            }
            else -> {
                // Navigates up only when onBackPressed reports the press as handled.
                val handled = fragment.filterVM.onBackPressed(fragment.dealsVM, view.resources)
                fragment.refreshPanel(fragment.panel)
                if (handled) {
                    (fragment.activity as NavControllerFinder).getNavController().navigateUp()
                }
            }
        }
        return Unit
    }
}

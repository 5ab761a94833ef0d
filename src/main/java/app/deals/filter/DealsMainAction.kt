/*
 * Runs one of several deals screen actions, picked by branch, as a no-argument function that can
 * be handed to view models. Some branches build a new instance to chain work: 4 and values above 6
 * hand branch 3 or 6 to runIfConnected, and 1 passes branch 0 so the progress bar hides once the
 * filter apply finishes. Branches 3 and 6 both open filtered results, and only 3 records an
 * analytics event.
 */
package app.deals.filter

import android.view.View
import app.search.labels.AnalyticsEvent
import app.events.AnalyticsParam
import ui.fragment.NavControllerFinder
import de.zalmebex.android.core.ui.deals.fragments.DealsMainFragment
import de.zalmebex.android.core.ui.deals.models.DealsContext
import flight.deals.PririDexViewModel
import kotlin.jvm.internal.Lambda

class DealsMainAction(val fragment: DealsMainFragment, val branch: Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (branch) {
            0 -> {
                fragment.dealsContentProgressBar.visibility = View.GONE
            }
            1 -> {

                fragment.filterVM.apply {
                    fragment.dealsVM.let { clearResults(it) }
                }
                // Clearing results also resets the panel's count to zero.
                fragment.panel.viewModel.setCount(0)

                // Content is emptied first so the overview layout is its only child.
                fragment.content.removeAllViews()
                val dealsContext = DealsContext.FLIGHT
                when (dealsContext) {
                    DealsContext.FLIGHT -> {
                        fragment.content.addView(fragment.flightOverviewLayout)
                        fragment.dealsVM.currentScreen = DealsScreen.FLIGHT_DEALS_OVERVIEW
                        // Branch 0 runs as the completion, hiding the progress bar.
                        PririDexViewModel.applyFilterAsync(fragment.dealsVM, fragment.filterVM, false, DealsMainAction(fragment, 0), 0)
                    }
                    else -> {}
                }
            }
            2 -> {

                val finder = fragment.activity as NavControllerFinder
                finder.navController.navigate(ActionDealsMainToDealsInfo())
            }
            3 -> {

                fragment.analytics.track(AnalyticsEvent("deals_filtericon"))
                fragment.dealsVM.let { vm ->
                    vm.showFilteredResults(vm, fragment.activity as NavControllerFinder)
                }
            }
            4 -> {

                // Branch 3 is handed to runIfConnected instead of being run here, so opening
                // results is left to that call.
                fragment.dealsVM.runIfConnected(DealsMainAction(fragment, 3))
            }
            5 -> {
                fragment.analytics.track(
                        AnalyticsEvent("deals_filter_reset").apply {
                            parameters.add(AnalyticsParam("source", "pagination_view"))
                        })
                fragment.reloadDeals()
            }
            6 -> {

                fragment.dealsVM.let { d ->
                    d.showFilteredResults(d, fragment.activity as NavControllerFinder)
                }
            }
            else -> {
                fragment.dealsVM.runIfConnected(DealsMainAction(fragment, 6))
            }
        }
    }
}

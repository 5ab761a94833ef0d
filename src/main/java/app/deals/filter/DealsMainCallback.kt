/*
 * Handles results delivered to the deals screen, one behaviour per branch, as a one-argument
 * function whose value is cast to what the branch expects. Branches 0 and 1 only hide the progress
 * bar, 2 shows a warning, 3, 4 and 6 act only on true, 5 opens a clicked deal, 7 applies loaded
 * data, and any other branch sets filterEvents to true. Casts to Boolean or DealsMainData throw on
 * a null or other value.
 */
package app.deals.filter

import android.content.DialogInterface
import android.view.View
import app.deals.DealsMainData
import app.deals.Warning
import app.flight.deals.FlightDeal2
import de.zalmebex.android.flight.R
import ui.fragment.NavControllerFinder
import de.zalmebex.android.core.ui.deals.fragments.DealsMainFragment
import kotlin.jvm.internal.Lambda
import app.tabs.TabSide

class DealsMainCallback(val fragment: DealsMainFragment, val branch: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {

                fragment.dealsContentProgressBar.visibility = View.GONE
            }
            1 -> {

                fragment.dealsContentProgressBar.visibility = View.GONE
            }
            2 -> {
                value?.let {
                    it as Warning
                    fragment.warningDialogHelper.showDialogIfNeeded(fragment.requireActivity(), it.title, it.message, it.okButtonText, it.okButtonHandler as ((DialogInterface) -> Unit)?,
                                                             it.cancelButtonText, null, null, it.cancelable)
                    // Filters are reset to null after the dialog request, and a null reaching
                    // branch 2 does nothing.
                    fragment.dealsVM.filtersLiveData.setValue(null)
                }
            }
            3 -> {

                if (value as Boolean) {
                    fragment.fetchDeals(true)
                }
            }
            4 -> {

                if (value as Boolean) {
                    fragment.reloadDeals()
                }
            }
            5 -> {

                value?.let {
                    val deal: FlightDeal2? = it as FlightDeal2

                    deal?.let {
                        fragment.dealsVM.onDealClicked(fragment.activity as NavControllerFinder, deal)
                    }
                }
            }
            6 -> {

                if (value as Boolean)
                    fragment.warningDialogHelper.showDialogIfNeeded(fragment.requireActivity(), null, R.string.flight_results_callback_title_4)
            }
            7 -> {
                val data = value as DealsMainData

                // The progress bar hides on both outcomes, retry dialog or content.
                fragment.dealsContentProgressBar.visibility = View.GONE
                if (!data.hasPririDex) {
                    fragment.showRetryDialog()
                } else {
                    // Content is swapped only while the current screen is the flight deals
                    // overview, and other screens keep what they show.
                    when (fragment.dealsVM.currentScreen) {
                        DealsScreen.FLIGHT_DEALS_OVERVIEW -> {

                            if (data.hasPririDex) {
                                fragment.content.removeAllViews()
                                fragment.content.addView(fragment.flightOverviewLayout)

                                // The left tab is marked active to match the overview just shown.
                                fragment.tabsView.setActive(TabSide.LEFT)
                            } else fragment.showRetryDialog()

                        }
                        else -> {}
                    }
                }
            }
            else -> {
                // Reached by branch 8 and above, and by negative values.
                fragment.dealsVM.filterEvents.also {
                    it.setValue(true)
                }
            }
        }
    }
}

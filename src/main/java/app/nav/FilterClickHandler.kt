/*
 * Maps a numeric index to one click action on the filter screen, run later as a zero-argument
 * function. Indices 0 to 6 and 8 navigate to a filter sub-screen through the hosting
 * BaseActivity's nav controller, passing an empty Bundle, and return Unit. All of these except 0
 * first record a tracking target on the view model's tracker. Any other index, including 7,
 * records the back event and returns true instead.
 */
package app.nav

import android.os.Bundle
import app.search2.FilterPanelTarget
import app.search2.ResultsFilterTarget
import app.shell.BaseActivity
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.fragments.FilterFragment
import kotlin.jvm.internal.Lambda

/**
 * The index is fixed at construction, so each instance stands for a single action; for example,
 * index 8 always opens the return-airport filter.
 */
class FilterClickHandler(val fragment: FilterFragment, val index: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (index) {
            0 -> {
                // Fails early if the filter view model has not been set up yet
                fragment.filterViewModel
                // The non-null cast throws if the fragment has no activity or its host is not a
                // BaseActivity, so invoke only while the fragment is attached.
                val activity = fragment.activity as BaseActivity
                activity.navController.navigate(R.id.action_filter_click_handler, Bundle())
                return Unit
            }

            1 -> {
                // The cast runs before tracking, so a failed cast also skips the tracking call.
                val activity = fragment.activity as BaseActivity
                fragment.filterViewModel.tracker.track(ResultsFilterTarget.RESULTS_DURATION)
                activity.navController.navigate(R.id.action_results_duration, Bundle())
                return Unit
            }

            2 -> {
                val activity = fragment.activity as BaseActivity
                fragment.filterViewModel.tracker.track(FilterPanelTarget.RESULTS_FLIGHT_TIMES)
                activity.navController.navigate(R.id.action_results_flight_times, Bundle())
                return Unit
            }

            3 -> {
                val activity = fragment.activity as BaseActivity
                fragment.filterViewModel.tracker.track(ResultsFilterTarget.RESULTS_AIRLINES)
                activity.navController.navigate(R.id.action_results_airlines, Bundle())
                return Unit
            }

            4 -> {
                val activity = fragment.activity as BaseActivity
                fragment.filterViewModel.tracker.track(ResultsFilterTarget.RESULTS_PAYMENT)
                activity.navController.navigate(R.id.action_results_payment, Bundle())
                return Unit
            }

            5 -> {
                val activity = fragment.activity as BaseActivity
                fragment.filterViewModel.tracker.track(FilterPanelTarget.RESULTS_SHOPS)
                activity.navController.navigate(R.id.action_results_shops, Bundle())
                return Unit
            }

            6 -> {
                val activity = fragment.activity as BaseActivity
                fragment.filterViewModel.tracker.track(ResultsFilterTarget.RESULTS_OUTBOUND_AIRPORT)
                activity.navController.navigate(R.id.action_results_outbound_airport, Bundle())
                return Unit
            }

            8 -> {
                val activity = fragment.activity as BaseActivity
                fragment.filterViewModel.tracker.track(ResultsFilterTarget.RESULTS_RETURN_AIRPORT)
                activity.navController.navigate(R.id.action_results_return_airport, Bundle())
                return Unit
            }

            else -> {
                // Index 7 has no branch of its own and lands here with every unlisted index; it
                // logs through the fragment's analytics rather than the view model's tracker.
                fragment.analytics.track(ResultsFilterTarget.RESULTS_BACK)
                return true
            }
        }
    }
}

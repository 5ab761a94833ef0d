/*
 * Prepares the flight tab: when remote config enables it, loads filters and then applies them,
 * after which it sets reloadPending from the deal count, posts a navigation event and runs the
 * category load on main.
 */
package flight.deals

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import app.deals.DealsMainData
import app.deals.filter.DealsMainCallback
import app.lambda2.DispatchingLambda
import de.zalmebex.android.flight.R
import ui.fragment.DiagramRowData as Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext

internal suspend fun flightTabSetup(
    viewModel: PririDexViewModel,
    filterViewModel: DealsFilterViewModel,
    resources: Resources,
    refresh: Boolean,
    analytics: DealsMainCallback,
) {
    // A refresh clears both flags before they are read below, so the filter load sees loadPending
    // as false.
    if (refresh) {
        viewModel.loadPending = false
        viewModel.reloadPending = false
    }

    val showFlightTab = viewModel.remoteConfigs.remoteConfig.getBoolean("dealsShowFlightTab")
    val jobs = ArrayList<Job>()
    if (showFlightTab) {
        val restored = viewModel.loadPending
        val onCategoriesLoaded = DispatchingLambda(viewModel, 16)
        jobs += filterViewModel.viewModelScope.async(filterViewModel.config.io) {
            FilterLoadCoroutine(filterViewModel, restored, onCategoriesLoaded).run()
        }
    }
    // The apply starts only after the filter load finishes; with the tab disabled the list is
    // empty and both joins return at once.
    jobs.joinAll()
    jobs.clear()
    if (showFlightTab) {
        jobs += PririDexViewModel.applyFilterAsync(viewModel, filterViewModel, viewModel.reloadPending, null, 4)
    }
    jobs.joinAll()

    // With the tab disabled, dealCount is whatever an earlier load left.
    val hasResults = viewModel.dealCount > 0
    if (hasResults) {
        viewModel.reloadPending = true
        val message = resources.getString(R.string.flight_tab_setup_message)
        viewModel.navigationEvents.postValue(Event(message))
    } else {
        viewModel.reloadPending = false
        viewModel.navigationEvents.postValue(Event(""))
    }

    val filterState = DealsMainData(hasResults)
    withContext(viewModel.dispatcherProvider.main) {
        LoadCategoryCoroutine(viewModel, filterState, analytics, null).invokeSuspend(Unit)
    }
}

package flight.deals

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import app.deals.DealsMainData
import app.deals.filter.DealsMainCallback
import app.events.Event
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal suspend fun flightTabSetup(
    viewModel: PririDexViewModel,
    filterViewModel: DealsFilterViewModel,
    resources: Resources,
    refresh: Boolean,
    analytics: DealsMainCallback,
) {
    // On refresh both flags are reset. Categories then load without restored state, and filters
    // load as if no results were shown yet.
    if (refresh) {
        viewModel.categoriesRestored = false
        viewModel.hasResults = false
    }

    val showFlightTab = viewModel.remoteConfigs.remoteConfig.getBoolean("dealsShowFlightTab")
    val jobs = ArrayList<Deferred<*>>()
    if (showFlightTab) {
        val restored = viewModel.categoriesRestored
        val onCategoriesLoaded = { viewModel.onCategoriesLoaded() }
        jobs += filterViewModel.viewModelScope.async(filterViewModel.dispatchers.io) {
            filterViewModel.loadCategories(restored, onCategoriesLoaded)
        }
    }
    // Categories must finish before the filter load starts. When the tab is hidden, both job lists
    // are empty and each awaitAll returns at once.
    jobs.awaitAll()
    jobs.clear()
    if (showFlightTab) {
        jobs += viewModel.loadFiltersAsync(filterViewModel, viewModel.hasResults)
    }
    jobs.awaitAll()

    // This reads the totalCount written by the filter load. A count of zero or less counts as no
    // results and posts an empty message.
    val hasResults = viewModel.totalCount > 0
    if (hasResults) {
        viewModel.hasResults = true
        val message = resources.getString(2131886248)
        viewModel.resultsMessage.value = Event(message)
    } else {
        viewModel.hasResults = false
        viewModel.resultsMessage.value = Event("")
    }

    val filterState = DealsMainData(hasResults)
    withContext(viewModel.dispatchers.ui) {
        viewModel.onFlightTabReady(filterState, analytics)
    }
}

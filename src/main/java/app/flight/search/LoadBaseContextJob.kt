package app.flight.search

import constraints.FilterMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the summary for the given filters and forwards it to [UpdateFilterCoroutine] on the main
 * dispatcher.
 */
internal suspend fun loadBaseContextJob(
    viewModel: FlightSearchViewModel,
    family: FilterMap,
) {
    val summary = viewModel.searchRepository.loadSummary(
        viewModel.application.baseContext,
        family,
    )
    // Only UpdateFilterCoroutine runs on Main. The summary load above stays on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        UpdateFilterCoroutine(viewModel, summary, null).invokeSuspend(Unit)
    }
}

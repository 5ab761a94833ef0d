package app.flight.search

import constraints.FilterMap
import constraints.OutboundAndReturn
import constraints.StopsDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads price bounds for the given filters, limited by the stops-duration filter if one is set,
 * and forwards them to [UpdateTabCoroutine] on the main dispatcher.
 */
internal suspend fun loadFlightsJob(
    viewModel: FlightSearchViewModel,
    setOut: FilterMap,
) {
    val priceBounds = viewModel.searchRepository.loadPriceBounds(
        viewModel.application.baseContext,
        setOut,
        ((
            synchronized(setOut.lock) {
                setOut.keys.filterIsInstance<StopsDuration>().firstOrNull()
            }
            )?.tripValues as OutboundAndReturn?)?.maxMillis,
    )
    withContext(Dispatchers.Main) {
        UpdateTabCoroutine(viewModel, priceBounds, null).invokeSuspend(Unit)
    }
}

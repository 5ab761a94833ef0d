package app.calendar2

import android.content.Context
import app.calendar.CalendarClickTracking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime

/**
 * Stores the picked return date in the current search, reloads the return prices
 * and refreshes the highlighted days of the calendar grid.
 */
class SearchLoadCoroutine(
    private val context: Context,
    private val viewModel: CalendarViewModel,
    private val returnDate: LocalDateTime
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val searchRepository = viewModel.searchRepository
        viewModel.settings.track(CalendarClickTracking.CLICK_IN_PRICEFINDER_RETURN)
        val search = searchRepository.buildSearch(context)
        // Midnight of the outbound day, so a return picked on the same calendar day as the
        // outbound flight still passes the check below.
        val outboundDay = LocalDateTime(search.outboundStartDate.time).withTime(0, 0, 0, 0)
        // a return date before the outbound day is ignored
        if (returnDate.isBefore(outboundDay)) {
            return
        }
        search.returnStartDate = returnDate.toDate()
        searchRepository.saveSearch(context, search, null)
        // A null returnOrigin or returnDestination falls back to the outbound route reversed.
        viewModel.returnPrices = viewModel.priceRepository.loadReturnChart(
            search.returnAirportStartIata ?: search.outboundAirportArrivalIata,
            search.returnAirportArrivalIata ?: search.outboundAirportStartIata,
            returnDate,
            false
        )
        viewModel.markSelectedDates(context, viewModel.gridItems)
        // LiveData.value must be set on the main thread, so publishing switches to cache.main.
        withContext(viewModel.cache.main) {
            viewModel.returnLiveData.value = true
        }
    }
}

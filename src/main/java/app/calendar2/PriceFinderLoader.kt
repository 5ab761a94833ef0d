/*
 * Applies a clicked outbound day to the saved search, reloads outbound prices for the search's
 * route, and then signals the view model on the main dispatcher.
 */
package app.calendar2

import android.content.Context
import app.calendar.CalendarClickTracking
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import app.search2.SearchFormRepository
import java.util.Date

internal class PriceFinderLoader(
    private val context: Context,
    private val priceFinderViewModelRef: CalendarViewModel,
    private val time: LocalDateTime
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val searchRepository: SearchFormRepository = priceFinderViewModelRef.searchRepository
        // The click is tracked before the date check, so clicks on past days are still counted.
        priceFinderViewModelRef.settings.track(CalendarClickTracking.CLICK_IN_PRICEFINDER_OUTBOUND)
        // This is midnight today, so any time on today's date is not before it and is accepted.
        val today = LocalDateTime.now().withTime(0, 0, 0, 0)
        // Days before today are ignored
        if (time.isBefore(today)) {
            return
        }
        val search: Search = searchRepository.buildSearch(context)
        val date: Date = time.toDate()

        search.outboundStartDate = date

        val returnDate = search.returnStartDate
        returnDate?.let {
            // The new time is compared with the return day's midnight. With the return on the
            // 10th, picking the 12th moves the return to the 12th, while picking the 10th at 00:00
            // leaves it unchanged.
            val returnDay = LocalDateTime(it.time).withTime(0, 0, 0, 0)
            // The return date moves along when the new outbound date passes it
            if (time.isAfter(returnDay)) {
                search.returnStartDate = time.toDate()
            }
        }

        searchRepository.saveSearch(context, search, null)
        val origin = search.outboundAirportStartIata
        val destination = search.outboundAirportArrivalIata
        priceFinderViewModelRef.outboundPrices = priceFinderViewModelRef.priceRepository.loadOptionalChart(origin, destination, time, false)
        val gridItems = priceFinderViewModelRef.gridItems
        priceFinderViewModelRef.markSelectedDates(context, gridItems)
        // LiveData value must be set on the main thread, which is why the code switches to the
        // main dispatcher after the IO work.
        withContext(priceFinderViewModelRef.cache.main) { priceFinderViewModelRef.returnLiveData.value = true }
    }
}

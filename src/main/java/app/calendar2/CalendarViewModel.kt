/*
 * Holds the calendar's shared state and fills prices into its grid. The build coroutine fills
 * gridItems, the direct-flight date lists and the search, and then calls one of the two loaders.
 * Each loader stores its price charts in the fields and writes prices into each day item in place.
 * It posts the grid through outboundLiveData only when every chart it needs has loaded.
 * markSelectedDates later re-applies highlights, and prices when both round-trip charts exist, to
 * the same list. Every LiveData assignment in these classes runs inside cache.main.
 */
package app.calendar2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.TrackerDispatcher
import app.coroutines.CoroutineLauncher
import app.locale.AppUtilsKt.toEpochMillis
import app.search2.SearchFormRepository
import de.zalmebex.android.flight.app.FlightApplication
import app.calendar.BaseChartLoader
import app.calendar.CalendarItem
import app.calendar.DayHighlight
import app.calendar.FlightSearchRepository
import app.calendar.PriceFinderViewDataList
import app.calendar.CalendarDayItem as GridCalendarItem
import de.zalmebex.android.flight.ui.search.models.FlightType
import de.zalmebex.android.flight.ui.search.models.Search
import java.util.Date
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime

class CalendarViewModel(
    val application: FlightApplication,
    val searchRepository: SearchFormRepository,
    val priceRepository: FlightSearchRepository,
    val settings: TrackerDispatcher
) : ViewModel() {
    /**
     * The fields below are kept between calls, so markSelectedDates can reuse the last loaded
     * charts without fetching them again.
     */
    var outboundPrices: BaseChartLoader? = null
    var returnPrices: BaseChartLoader? = null
    var outboundDates: List<LocalDateTime>? = null
    var returnDates: List<LocalDateTime>? = null
    val cache = CoroutineLauncher(22)
    val outboundLiveData = MutableLiveData<PriceFinderViewDataList?>()
    val returnLiveData = MutableLiveData<Boolean?>()
    /**
     * The build coroutine clears and refills this one list instance, and the loaders and
     * markSelectedDates update its items in place.
     */
    val gridItems = ArrayList<CalendarItem>()

    /**
     * If the chart fails to load, no prices are written and nothing is posted.
     */
    suspend fun loadOneWayPrices(search: Search, items: ArrayList<CalendarItem>) {
        outboundPrices = priceRepository.loadPriceRequest(search.outboundAirportStartIata, search.outboundAirportArrivalIata, true)
        val outboundChart = outboundPrices
        if (outboundChart != null) {
            for (item in items) {
                val dayItem = item as GridCalendarItem
                // Each day is looked up by a Date key built through toEpochMillis from the item's
                // midnight time, and a day with no price gets 0.
                val price = outboundChart.prices[Date(toEpochMillis(dayItem.dateTime))]
                dayItem.minPrice = price ?: 0.0f
            }
            withContext(cache.main) {
                // The one-way post passes true and the round-trip post passes false.
                outboundLiveData.value = PriceFinderViewDataList(items, true)
            }
        }
    }

    suspend fun loadRoundTripPrices(search: Search, items: ArrayList<CalendarItem>) {
        outboundPrices = priceRepository.loadOptionalChart(
            search.outboundAirportStartIata,
            search.outboundAirportArrivalIata,
            LocalDateTime(search.outboundStartDate),
            true
        )
        // The return chart is loaded for the search's return airports and return date.
        returnPrices = priceRepository.loadReturnChart(
            search.returnAirportStartIata!!,
            search.returnAirportArrivalIata!!,
            LocalDateTime(search.returnStartDate),
            true
        )
        val returnChart = returnPrices
        // The grid is posted only when both charts are loaded, and otherwise outboundLiveData
        // keeps the null set at the start of the build.
        if (returnChart != null) {
            val outboundChart = outboundPrices
            if (outboundChart != null) {
                for (item in items) {
                    val dayItem = item as GridCalendarItem
                    val date = dayItem.dateTime.toDate()
                    // In round-trip mode minPrice holds the return chart's price and maxPrice the
                    // outbound chart's price for the day, each 0 when that day is missing.
                    dayItem.minPrice = returnChart.prices[date] ?: 0.0f
                    dayItem.maxPrice = outboundChart.prices[date] ?: 0.0f
                }
                withContext(cache.main) {
                    outboundLiveData.value = PriceFinderViewDataList(items, false)
                }
            }
        }
    }

    /**
     * Resets every grid item to NONE and re-marks only the outbound and return days, with no SPAN.
     * Grid items hold midnight, so the stored dates are moved to midnight before they are compared.
     */
    suspend fun markSelectedDates(context: Context, items: ArrayList<CalendarItem>) {
        val search = searchRepository.buildSearch(context)
        // In a one-way search the return date is ignored and only the outbound day is marked.
        val isOneWay = search.flightType == FlightType.ONEWAY
        val outboundDate = LocalDateTime(search.outboundStartDate).withMillisOfDay(0)
        val returnDate = LocalDateTime(search.returnStartDate).withMillisOfDay(0)
        for (item in items) {
            if (item is GridCalendarItem) {
                item.state = DayHighlight.NONE
                val dateTime = item.dateTime
                if (isOneWay) {
                    if (dateTime == outboundDate) {
                        item.state = DayHighlight.BOTH
                    }
                } else if (dateTime == outboundDate && dateTime == returnDate) {
                    item.state = DayHighlight.BOTH
                } else if (dateTime == outboundDate) {
                    item.state = DayHighlight.OUTBOUND
                } else if (dateTime == returnDate) {
                    item.state = DayHighlight.RETURN
                }
                // Prices are rewritten only when both charts are present, with the same
                // return-to-min and outbound-to-max mapping as the round-trip loader.
                val returnChart = returnPrices
                if (returnChart != null) {
                    val outboundChart = outboundPrices
                    if (outboundChart != null) {
                        val date = dateTime.toDate()
                        item.minPrice = returnChart.prices[date] ?: 0.0f
                        item.maxPrice = outboundChart.prices[date] ?: 0.0f
                    }
                }
            }
        }
    }
}

package app.flight.search

import android.content.Context
import app.search2.FlightSearchEvents
import org.joda.time.LocalDateTime

/**
 * Stores the loading flag, tracks the event, builds the search from `context`, updates its
 * travel dates and saves it.
 */
internal suspend fun setTravelDatesJob(
    viewModel: PriceMatrixViewModel,
    set: Boolean,
    context: Context,
    date: LocalDateTime,
    someDate: LocalDateTime?,
) {
    val supplier = viewModel.searchRepository
    // Stored before tracking. searchUpdateJob reads this flag later to choose its event.
    viewModel.loading = set
    if (set) {
        viewModel.tracker.track(FlightSearchEvents.PRICEMATRIX_WITHIN_ESTIMATED_PRICE)
    } else {
        viewModel.tracker.track(FlightSearchEvents.PRICEMATRIX_WITHIN_FOUND_PRICE)
    }

    val search = supplier.buildSearch(context)

    search.outboundStartDate = date.toDate()
    // A null return date leaves the built search's return date unchanged instead of clearing it.
    if (someDate != null) {
        search.returnStartDate = someDate.toDate()
    }

    supplier.saveSearch(context, search, null)
}

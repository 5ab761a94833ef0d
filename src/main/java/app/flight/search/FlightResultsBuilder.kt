package app.flight.search

import android.content.Context
import app.search.labels.Money
import app.search.labels.RouteInfo
import constraints.FilterMap
import de.zalmebex.android.flight.ui.search.models.Flight
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * FlightDetailViewModel.shareFlight's job: shares the form's search with [flight] as the specific
 * flight (its airline and price) from the results. The filters, source and continuation are what the
 * Java launch form passes; the share text takes none of them.
 */
class FlightResultsBuilder(
    private val viewModel: FlightDetailViewModel,
    private val flight: Flight,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") filters: FilterMap?,
    @Suppress("UNUSED_PARAMETER") source: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val search = viewModel.repository.buildSearch(context)
        // The flight's cheapest price is priceDelta, as the results row shows it.
        viewModel.filterRepository.share(context, search, Money(flight.outboundAirlineId, flight.priceDelta ?: 0.0), RouteInfo.RESULT)
    }
}

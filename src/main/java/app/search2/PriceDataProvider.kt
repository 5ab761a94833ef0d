/*
 * Supplies the prices the calendar needs from two places. The chart preview service contributes
 * entries marked SERVICE, and the flight search repository contributes a cheapest result marked
 * DB. The coroutine scope, error hook and injected repositories are assigned from outside and must
 * be set before any method touches them. fetchPrices, called by PriceCalendarBuilder, launches the
 * actual fetch in the provider's own scope and hands the result back to the suspended caller
 * through a continuation.
 */
package app.search2

import android.util.Range
import app.comfort.ComfortClass
import kotlinx.coroutines.CoroutineScope
import app.locale.LocaleAwareScope
import app.network.ContextController
import app.network.ErrorHookProvider
import app.pricealert.ResultDispatchJob
import app.search.SearchFlowLambda
import app.search.SearchRepository
import app.search.searchWithCache
import de.zalmebex.android.flight.ui.search.models.Search
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime
import price.preview.ChartError
import price.preview.ChartRepository
import price.preview.ChartRequest
import price.preview.ChartSuccess
import price.preview.ChartDirection

class PriceDataProvider : ContextController(), ErrorHookProvider {
    override lateinit var coroutineErrorHook: (Throwable) -> Unit
    @Inject lateinit var pricePreview: ChartRepository
    @Inject lateinit var flightModel: SearchRepository
    @JvmField @Inject var settings: LocaleAwareScope? = null
    /**
     * Assigned from outside; reading it before assignment throws
     * UninitializedPropertyAccessException, so fetchPrices cannot run until it is set.
     */
    lateinit var coroutineScope: CoroutineScope

    /**
     * Returns an empty set when the preview fails. Entries dated outside range are dropped, and
     * directions other than OUTBOUND and RETURN add nothing.
     */
    internal suspend fun collectServicePrices(request: ChartRequest, range: Range<LocalDateTime>): Set<Price> {
        val prices = mutableSetOf<Price>()
        val response = pricePreview.fetchChart(request)
        when (response) {
            is ChartError -> Unit
            is ChartSuccess -> {
                response.entries.forEach {
                    // Every entry shares the request's departure date as one end of the pair; only
                    // the entry's own date varies, and that is the date the range check filters
                    // on.
                    val source = LocalDateTime(request.departureDate)
                    val destination = LocalDateTime(it.date)
                    // android.util.Range is inclusive at both ends, so entries dated exactly on a
                    // bound are kept.
                    if (range.contains(destination)) {
                        when (request.direction) {
                            // For OUTBOUND the request date is the start and the entry date
                            // becomes the return date.
                            ChartDirection.OUTBOUND -> prices.add(Price(source, destination, it.price, PriceSource.SERVICE))
                            // For RETURN the order is swapped: the entry date is the outbound date
                            // and the request's start date is the return date.
                            ChartDirection.RETURN -> prices.add(Price(destination, source, it.price, PriceSource.SERVICE))
                            else -> Unit
                        }
                    }
                }
            }
        }
        return prices
    }

    internal suspend fun searchPrice(source: Search,
                                     outboundDate: LocalDateTime,
                                     returnDate: LocalDateTime?): Price? {
        // A fresh Search copies every field so that the date changes below leave the caller's
        // object untouched.
        val search = Search(
            source.numberOfAdults,
            source.numberOfChildren,
            source.numberOfInfants,
            source.flightType,
            source.comfortClass,
            source.outboundAirportStartIata,
            source.outboundAirportArrivalIata,
            source.outboundStartDate,
            source.returnAirportStartIata,
            source.returnAirportArrivalIata,
            source.returnStartDate
        )
        search.outboundStartDate = outboundDate.toDate()
        // A null return date clears the return leg, giving a one-way query.
        search.returnStartDate = returnDate?.toDate()
        val flightModel = flightModel
        // Suspends until the callback resumes the continuation with the found search or null.
        val result = suspendCoroutine<Search?> {
            val callback = SearchFlowLambda(it, null, 1)
            // The search runs in the repository's own scope with its error handler, not in the
            // caller's scope.
            flightModel.scope.launch(flightModel.errorHandler) { flightModel.searchWithCache(search, callback) }
        }
        if (result != null) {
            val price = result.cheapestPrice
            // The result's cheapest price is stored under the requested dates, not dates read back
            // from the result, and is marked DB.
            return Price(outboundDate, returnDate, price, PriceSource.DB)
        }
        return null
    }

    /**
     * True only for economy with no children or infants and at most four adults; e.g. 4 adults
     * passes, while 5 adults or 1 infant fails.
     */
    fun isSimpleEconomySearch(search: Search): Boolean {
        return search.comfortClass == ComfortClass.ECONOMY
                && search.numberOfChildren == 0
                && search.numberOfInfants == 0
                && search.numberOfAdults <= 4
    }

    suspend fun fetchPrices(search: Search, departureDate: LocalDateTime, returnDate: LocalDateTime?,
                            offset: Int?): PriceSets? {
        // Suspends until the launched fetch hands its result to the dispatch job.
        return suspendCoroutine<PriceSets?> { continuation ->
            val dispatchJob = ResultDispatchJob(continuation, null, 10)
            // Runs in this provider's coroutineScope with its errorHandler; the work is delegated
            // to FetchFlightPricesContinuation, which receives the dispatch job that resumes the
            // caller.
            coroutineScope.launch(errorHandler) {
                FetchFlightPricesContinuation(this@PriceDataProvider, search, departureDate, returnDate,
                            offset, dispatchJob).invoke(this) }
        }
    }
}

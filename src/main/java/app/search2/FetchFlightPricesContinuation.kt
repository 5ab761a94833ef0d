/*
 * Collects flight prices for a window of departure dates and, on non-one-way searches, a window of
 * return dates, then hands them to a callback. Stored prices come from repository.searchPrice for
 * each date or date pair, with non-positive values dropped. When isSimpleEconomySearch is true,
 * chart prices are also fetched through collectServicePrices and multiplied by the adult count.
 * The sets are packed into PriceSets and passed to config, cast to a two-argument suspend
 * function, on the repository's UI context. Any thrown error is logged, and config then receives
 * null.
 */
package app.search2

import android.util.Range
import de.zalmebex.android.flight.ui.search.models.FlightType
import de.zalmebex.android.flight.ui.search.models.Search
import app.locale.ExceptionLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.logging.Logger2
import org.joda.time.LocalDateTime
import app.pricealert.ResultDispatchJob
import price.preview.ChartDirection
import price.preview.ChartRequest
import price.preview.CalendarChartType
import price.preview.TripType
import app.util2.AppUtils

    /**
     * The outbound window runs from departureDate to five days later. The return window runs from
     * returnDate to tripLength days later, with a null tripLength counted as 0. A non-one-way
     * search with a null returnDate fetches nothing.
     */
    class FetchFlightPricesContinuation(
        private val repository: PriceDataProvider,
        private val search: Search,
        private val departureDate: LocalDateTime,
        private val returnDate: LocalDateTime?,
        private val tripLength: Int?,
        private val config: ResultDispatchJob
    ) {
        /**
         * The scope argument is used only in the catch path. There the callback gets scope
         * directly instead of a withContext receiver, and the call is not moved to the UI context.
         */
        suspend operator fun invoke(scope: CoroutineScope) {
            try {
                // This flag gates every chart request in both branches.
                val webAvailable = repository.isSimpleEconomySearch(search)
                val departureDates = AppUtils.datesBetween(departureDate, departureDate.plusDays(5))
                if (search.flightType == FlightType.ONEWAY) {
                    // prices per departure date, non-positive values are dropped
                    val dbPrices = mutableSetOf<Price>()
                    for (x in departureDates) {
                        repository.searchPrice(search, x, null)?.let { itt ->
                            itt.value.let {
                                // Only zero or negative values are removed: null is kept, 0 and -1
                                // are dropped. Because dbPrices is a set, equal Price objects are
                                // stored once.
                                if (it == null || it > 0) {
                                    dbPrices.add(itt)
                                }
                            }
                        }
                    }

                    // chart prices, scaled by the number of adults
                    val serverPrices = mutableSetOf<Price>()
                    if (webAvailable) {
                        for (x in departureDates) {
                            // The range covers the whole departure window and is the same on every
                            // iteration. Only the request date x changes.
                            val rng = Range(departureDates.first(), departureDates.last())
                            serverPrices +=
                                repository.collectServicePrices(
                                    ChartRequest(
                                        search.outboundAirportStartIata,
                                        search.outboundAirportArrivalIata,
                                        x.toDate(),
                                        CalendarChartType.OPTIONAL_CHART,
                                        ChartDirection.OUTBOUND,
                                        TripType.ONE_WAY
                                    ),
                                    rng
                                ).map {
                                        pn -> scalePrice(pn, search)
                                }
                        }
                    }
                    // The first callback argument is the withContext scope. The third PriceSets
                    // field is null because a one-way search has no outbound-with-return chart.
                    withContext(repository.currentUIContext) {
                        (config as suspend (Any?, Any?) -> Any?)(this, PriceSets(dbPrices, serverPrices, null))
                    }
                } else {
                    // Flight types other than ONEWAY and RETURN get stored prices only and never
                    // trigger chart requests.
                    val webReturnBetween = search.flightType == FlightType.RETURN && webAvailable

                    val returnDates1 = returnDate?.let {
                        AppUtils.datesBetween(it, it.plusDays(tripLength ?: 0))
                    }
                    // Without a return window, the callback receives null and no lookups run.
                    if (returnDates1 == null) {
                        withContext(repository.currentUIContext) {
                            (config as suspend (Any?, Any?) -> Any?)(this, null)
                        }
                        return
                    }

                    val dbPrices = mutableSetOf<Price>()

                    // Every departure/return pair is queried, so the lookup count is the product
                    // of both window sizes.
                    for (x in departureDates) {
                        for (y in returnDates1) {
                            repository.searchPrice(search, x, y)?.let { itt ->
                                itt.value.let {
                                    if (it == null || it > 0) {
                                        dbPrices.add(itt)
                                    }
                                }
                            }
                        }
                    }
                    val serverPrices = mutableSetOf<Price>()

                    if (webReturnBetween) {
                        for (x in returnDates1) {
                            val arr = search.returnAirportArrivalIata
                            val sar = search.returnAirportStartIata
                            // If either return airport code is null, this return date adds
                            // nothing. The request passes returnAirportArrivalIata first and uses
                            // the departure window as its range.
                            val s = if (arr != null && sar != null) {
                                val rng = Range(departureDates.first(), departureDates.last())
                                repository.collectServicePrices(
                                    ChartRequest(
                                        arr,
                                        sar,
                                        x.toDate(),
                                        CalendarChartType.RETURN_CHART,
                                        ChartDirection.RETURN,
                                        TripType.TWO_WAY
                                    ),
                                    rng
                                )
                            } else {
                                emptySet()
                            }

                            serverPrices += s.map { pn ->
                                scalePrice(pn, search)
                            }
                        }
                    }

                    val returnServicePrices = mutableSetOf<Price>()

                    if (webReturnBetween) {
                        for (x in departureDates) {
                            // Each departure date is queried with a range spanning the whole
                            // return window.
                            val rng = Range(returnDates1.first(), returnDates1.last())
                            val s = repository.collectServicePrices(
                                ChartRequest(
                                    search.outboundAirportStartIata,
                                    search.outboundAirportArrivalIata,
                                    x.toDate(),
                                    CalendarChartType.OPTIONAL_CHART,
                                    ChartDirection.OUTBOUND,
                                    TripType.TWO_WAY
                                ),
                                rng
                            )
                            returnServicePrices += s.map {
                                    pn -> scalePrice(pn, search)
                            }
                        }
                    }

                    // The second field holds the return-chart loop's prices, and the third holds
                    // the outbound-chart loop's prices.
                    val first = PriceSets(dbPrices, serverPrices, returnServicePrices)
                    withContext(repository.currentUIContext) {
                        (config as suspend (Any?, Any?) -> Any?)(this, first)
                    }
                }
            } catch (e: Throwable) {
                // Every Throwable lands here, including failures inside the callback itself. The
                // error is written as a stack trace, then passed to settings cast to
                // ExceptionLogger.
                Logger2.log(AppUtils.getStackTraceString(e))
                (repository.settings as ExceptionLogger).log(
                    e
                )
                (config as suspend (Any?, Any?) -> Any?)(scope, null)
            }
        }

        companion object {
            /**
             * Only the value is multiplied by numberOfAdults: 120 with 3 adults becomes 360, and
             * null stays null. The dates and source are copied unchanged.
             */
            fun scalePrice(
                pn: Price,
                search: Search
            ) = Price(pn.startDate, pn.returnDate, pn.value?.times(
                search.numberOfAdults
            ),
                pn.source)
        }
    }

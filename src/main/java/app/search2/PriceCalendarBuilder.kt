/*
 * Builds the price grid shown around a search's dates. Round trips get a 5×5 matrix of outbound
 * and return days, and one-way trips get a single row of five outbound days, each window starting
 * two days before the searched date. One call to PriceDataProvider.fetchPrices supplies all
 * candidate prices. Each cell is then filled by looking first for a stored price for its exact
 * dates and otherwise summing separate outbound and return legs. Every cell carries display text
 * and a flag, which is set when the price is missing or came from the preview service.
 */
package app.search2

import android.content.Context
import app.flight.results.PriceCellData
import app.flight.results.PriceMatrixViewData
import app.format.FormatFactory
import app.logging.Logger2
import de.zalmebex.android.flight.ui.search.models.FlightType
import de.zalmebex.android.flight.ui.search.models.Search
import org.joda.time.LocalDateTime

internal class PriceCalendarBuilder(val dataProvider: PriceDataProvider,
                                    private val formatters: FormatFactory) {

    /**
     * Returns the grid anchored at each start date minus two days; when fetchPrices returns null,
     * the let blocks are skipped, so no cells are added and the view data holds an empty list.
     */
    suspend fun loadCalendar(context: Context, search: Search): PriceMatrixViewData {
        val format = FormatFactory.currencyFormat(formatters, context)
        if (search.flightType != FlightType.ONEWAY) {
            // Windows run from two days before to two days after the searched date, e.g. an
            // outbound on the 10th covers the 8th through the 12th.
            val fullOutbound = LocalDateTime.fromDateFields(search.outboundStartDate).minusDays(2)
            val fullReturn = LocalDateTime.fromDateFields(search.returnStartDate).minusDays(2)
            Logger2.log("BUGFIX fetchData")
            val previews = dataProvider.fetchPrices(search, fullOutbound, fullReturn, 5);
            val today = LocalDateTime.now().withTime(0, 0, 0, 0)
            val data = arrayListOf<PriceCellData>()
            // Cells are appended outbound-major, so the cell for outbound day i and return day j
            // lands at index i*5+j of the list.
            for (outbound in 0 until 5) {
                val outDate = fullOutbound.plusDays(outbound)
                for (ret in 0 until 5) {
                    val retDate = fullReturn.plusDays(ret)
                    previews?.let {
                        // A stored price for the exact date pair wins; otherwise both one-way legs
                        // must exist and carry values, and their sum keeps the outbound leg's
                        // source.
                        val value = (it.dbPrices as Set<Price>).firstOrNull { it.startDate == outDate && it.returnDate == retDate }
                                ?: (it.outboundPrices as Set<Price>).firstOrNull { it.startDate == outDate && it.returnDate == retDate }
                                        ?.let { out ->
                                            (it.returnPrices as Set<Price>?)?.firstOrNull { it.startDate == outDate && it.returnDate == retDate }
                                                    ?.let { incoming ->
                                                        if (out.value != null && incoming.value != null) {
                                                            Price(outDate, retDate, out.value + incoming.value,
                                                                    out.source)
                                                        } else {
                                                            null
                                                        }
                                                    }
                                        }
                        // An unpriced cell shows nothing when the return precedes the outbound or
                        // the outbound is already before today's midnight, and '?' otherwise;
                        // every such cell is flagged.
                        val item = if (value == null) {
                            PriceCellData(if (retDate.isBefore(outDate)) {
                                null
                            } else {
                                if (outDate.isBefore(today)) {
                                    null
                                } else {
                                    "?"
                                }
                            }, outDate, retDate, true)
                        } else {
                            // Prices are rounded up to whole units before formatting, so 99.10
                            // becomes 100; a found entry without a value shows '?' and is flagged.
                            PriceCellData(value.value?.let { format.format(Math.ceil(it)) } ?: "?",
                                    outDate, retDate, value.value == null || value.source == PriceSource.SERVICE)
                        }
                        data.add(item)
                    }
                }
            }
            return PriceMatrixViewData(fullOutbound, fullReturn, data)
        } else {
            // Only the outbound window is fetched here; the return date and day count are passed
            // as null.
            val fullOutbound = LocalDateTime.fromDateFields(search.outboundStartDate).minusDays(2)
            val previews = dataProvider.fetchPrices(search, fullOutbound, null, null);
            val data = arrayListOf<PriceCellData>()
            for (outbound in 0 until 5) {
                val outDate = fullOutbound.plusDays(outbound)
                previews?.let {
                    // Matches on outbound date alone, and unlike the round-trip branch there is no
                    // check against today, so every missing day shows '?'.
                    val price = (it.dbPrices as Set<Price>).firstOrNull { it.startDate == outDate }
                            ?: (it.outboundPrices as Set<Price>).find { it.startDate == outDate }
                    val item = price?.value
                    data.add(PriceCellData(item?.let { format.format(Math.ceil(it)) } ?: "?",
                            outDate, null, item == null || price?.source == PriceSource.SERVICE))
                }
            }
            return PriceMatrixViewData(fullOutbound, null, data);
        }
    }
}

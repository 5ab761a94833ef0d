package app.flight.search

import android.content.Context
import app.filter.FilterListMap
import app.flight.results.DealsViewData
import app.flight.results.FlightOfferViewDataList
import app.locale.LocaleHelper
import app.search2.CompoundFlight
import app.util.AppUtils
import constraints.FilteredFlightType
import de.zalmebex.android.flight.ui.search.models.Flight
import de.zalmebex.android.flight.ui.search.views.FlightOfferViewData
import heartbeat.SharedUtils
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import app.flight.results.AbstractFlightOfferViewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime

/**
 * A results row for one stored [flight], as the list binds it. Times use the flight's HH:mm
 * pattern; the durations and prices are formatted once by buildResultItems.
 */
class FlightOfferItem(
    @JvmField val flight: Flight,
    override val outDuration: String,
    override val retDuration: String?,
    override val minPrice: String,
    override val minPricePerPerson: String,
) : FlightOfferViewData {
    override val id: String get() = flight.clusterKeySmall
    override val outIconUrl: String get() = AppUtils.buildAirlineIconUrl(flight.outboundAirlineId)
    override val outAirlineCode: String get() = flight.outboundAirlineId
    override val outHasMultipleAirlines: Boolean get() = flight.outboundAirlinesCount > 1
    override val outStops: Int get() = flight.outboundStops
    override val outDepIata: String get() = flight.outboundStartAirportIata
    override val outDepTime: String get() = TIME.format(flight.outboundStartDate)
    override val outDepDate: LocalDateTime get() = LocalDateTime(flight.outboundStartDate)
    override val outArrIata: String get() = flight.outboundArrivalAirportIata
    override val outArrTime: String get() = TIME.format(flight.outboundArrivalDate)
    override val outArrDate: LocalDateTime get() = LocalDateTime(flight.outboundArrivalDate)
    override val retIconUrl: String get() = flight.returnAirlineId?.let { AppUtils.buildAirlineIconUrl(it) } ?: ""
    override val retAirlineCode: String get() = flight.returnAirlineId ?: ""
    override val retHasMultipleAirlines: Boolean? get() = flight.returnAirlinesCount?.let { it > 1 }
    override val retStops: Int? get() = flight.returnStops
    override val retDepIata: String? get() = flight.returnStartAirportIata
    override val retDepTime: String? get() = flight.returnStartDate?.let { TIME.format(it) }
    override val retDepDate: LocalDateTime? get() = flight.returnStartDate?.let { LocalDateTime(it) }
    override val retArrIata: String? get() = flight.returnArrivalAirportIata
    override val retArrTime: String? get() = flight.returnArrivalDate?.let { TIME.format(it) }
    override val retArrDate: LocalDateTime? get() = flight.returnArrivalDate?.let { LocalDateTime(it) }
    override val virtualInterlining: Boolean? get() = null
    /** The row's bookmark icon: the flight's saved state, which a tap flips before the list saves or removes the flight. */
    override var isBookmarked: Boolean = flight.isRefundable
    override val co2emissionPercentage: Int get() = 0
    override val handLuggageIncluded: Boolean? get() = null
    override val baggageIncluded: Boolean? get() = null
    override val filteredType: FilteredFlightType? get() = null

    override fun hashCode(): Int = flight.hashCode()

    private companion object {
        /** The flight's own HH:mm pattern (Flight keeps its formatter private). */
        val TIME = SimpleDateFormat("HH:mm", Locale.US)
    }

    override fun equals(other: Any?): Boolean = other is FlightOfferItem && other.flight == flight
}

/**
 * The results list for [results] (the flights of the current search that pass its filters, as the query's
 * CompoundFlight rows, in their
 * sort order): one FlightOfferItem each, headed by the route (the form's airport labels, or the IATA
 * codes) and the travel dates. Prices are whole currency units; per person divides by all travellers.
 */
internal suspend fun FlightResultListViewModel.buildResultItems(results: List<Any?>, context: Context): FlightOfferViewDataList {
    val search = originalSearch ?: searchLoader.buildSearch(context)
    val locale = LocaleHelper.resolveLocale(context)
    val format = NumberFormat.getCurrencyInstance(locale)
    format.maximumFractionDigits = 0
    val travellers = maxOf(1, search.numberOfAdults + search.numberOfChildren + search.numberOfInfants)
    val items = results.filterIsInstance<CompoundFlight>().map { row ->
        val it = row.flight
        // The query's price (cheapest offer passing the filters, with its payment fee), else the flight's cheapest.
        val price = row.price ?: it.priceDelta ?: 0.0
        FlightOfferItem(
            it, SharedUtils.formatDuration(context, it.outboundDuration), it.returnDuration?.let { d -> SharedUtils.formatDuration(context, d) },
            format.format(price), format.format(price / travellers),
        )
    }
    val labels = searchLoader.readFormState(context)
    val from = labels.outboundDeparture?.takeIf { it.isNotBlank() } ?: search.outboundAirportStartIata
    val to = labels.outboundArrival?.takeIf { it.isNotBlank() } ?: search.outboundAirportArrivalIata
    val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale)
    val dates = dateFormat.format(search.outboundStartDate) + (search.returnStartDate?.let { " - " + dateFormat.format(it) } ?: "")
    // The deals banner: the best saving of the first page of deals, which the popular-cities sheet lists; no deals, no banner.
    // Asked once (the list is rebuilt on every poll), and past the deals tab's pager, whose paging stays where it is.
    if (!dealsLoaded) {
        dealsLoaded = true
        dealsCategory = runCatching { withContext(Dispatchers.IO) { dealsRepository.loadFirstPage(FilterListMap()) } }.getOrNull()
    }
    val banner = dealsCategory?.items?.maxByOrNull { it.percentOff }?.let { DealsViewData(it.departure, it.arrival, "-${it.percentOff} %") }
    // The list's declared element type is the placeholder base; real rows are FlightOfferViewData too.
    @Suppress("UNCHECKED_CAST")
    return FlightOfferViewDataList("$from - $to", dates, banner, items as List<AbstractFlightOfferViewData>, null)
}

package app.flight.search

import de.zalmebex.android.flight.ui.search.models.Search
import java.text.DateFormat

/**
 * The search form's state: the stored search with the airports' display labels, posted by the
 * form's view model for the form to show.
 */
class SearchRouteEvent(
    @JvmField val search: Search,
    @JvmField val outboundFrom: String?,
    @JvmField val outboundTo: String?,
    @JvmField val returnFrom: String?,
    @JvmField val returnTo: String?,
    @JvmField val caller: FlightSearchFormViewModel
) {
    val viewModel: FlightSearchFormViewModel get() = caller

    /** The outbound destination's label, its code when it has none. */
    val destinationText: String
        get() = outboundTo?.takeIf { it.isNotEmpty() } ?: search.outboundAirportArrivalIata

    val destinationCode: String get() = search.outboundAirportArrivalIata

    val departureDateText: String get() = DateFormat.getDateInstance(DateFormat.MEDIUM).format(search.outboundStartDate)

    /** The number of travellers. */
    val passengersText: String
        get() = (search.numberOfAdults + search.numberOfChildren + search.numberOfInfants).toString()
}

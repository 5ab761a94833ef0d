/*
 * Turns the offers fetched for the chosen flight into outbound and optional return route view
 * data, then posts the result to the view model's LiveData. It first labels each segment's
 * airports from the search form. Next it resolves stopover airport labels concurrently and picks
 * date and time formats from the locale. Finally it builds both routes through
 * FlightSegmentBuilder. The two buildSegments calls share one pair of date holders. The outbound
 * header reads the departure date before the return build runs, and the return header reads the
 * arrival date after it.
 */
package app.flight.search

import de.zalmebex.android.flight.R
import android.content.Context
import app.flight.model.FlightRouteViewData
import app.flight.model.FlightRoutesViewData
import app.format.AmPmTimeFormat
import app.format.TimeFormat
import app.format.TwentyFourHourTimeFormat
import app.locale.LocaleHelper
import app.flight.data.Airport
import app.flight.data.FlightSegment
import app.navigation3.HashUtils
import app.search2.AirportLabels
import de.zalmebex.android.flight.ui.search.models.Flight
import de.zalmebex.android.flight.ui.search.models.Search
import heartbeat.SharedUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import selection.Selection2
import stringres.FlightSegmentBuilder
import stringres.StringResIds

object FlightSummaryBuilder {

    suspend fun build(viewModel: FlightRouteViewModel, bestFlight: Flight, context: Context) {
        val stringSelector = StringResIds()
        // A null offer set ends the method without posting, so observers keep their previous
        // value.
        val flightRoute = viewModel.handLuggageRepository.fetchOffers(bestFlight) ?: return

        // Resolve airport labels for segment departure/arrival names
        val search = viewModel.searchFormRepository.buildSearch(context)
        val airportLabels = viewModel.searchFormRepository.readFormState(context)

        for (segment in flightRoute.segments as List<FlightSegment>) {
            // Only a code equal to one of the four search-form IATA codes gets a label. Any other
            // code maps to "", and addLabel then leaves that selection untouched.
            addLabel(matchAirportLabel(search, airportLabels, segment.airportStartIata), { segment.outboundPriceInfo = it }, segment.outboundPriceInfo)
            addLabel(matchAirportLabel(search, airportLabels, segment.airportArrivalIata), { segment.returnPriceInfo = it }, segment.returnPriceInfo)
        }
        // The prices list holds the return legs, as the later buildSegments call with false shows,
        // and gets the same labelling.
        for (segment in flightRoute.prices as List<FlightSegment>) {
            addLabel(matchAirportLabel(search, airportLabels, segment.airportStartIata), { segment.outboundPriceInfo = it }, segment.outboundPriceInfo)
            addLabel(matchAirportLabel(search, airportLabels, segment.airportArrivalIata), { segment.returnPriceInfo = it }, segment.returnPriceInfo)
        }

        // Look up labels for the stopover airports in parallel
        val segmentSteps = (flightRoute.segments as List<FlightSegment> + flightRoute.prices as List<FlightSegment>)
            .filter { it.stopDuration != null }
            .mapNotNull { it.airportArrivalIata.trim().takeIf { code -> code.isNotEmpty() } }
            .toSet()

        // Codes are trimmed, blanks are dropped and duplicates merge in the set, so two stops at
        // "FRA" cost one lookup. A null value means the lookup found no matching airport.
        val stopoverLabels: Map<String, String?> = if (segmentSteps.isEmpty()) emptyMap()
        else withContext(Dispatchers.IO) {
            // One async per code runs on the IO dispatcher. awaitAll waits for every lookup, and a
            // failure in any one propagates out of build.
            segmentSteps.map { code ->
                async { code to viewModel.findAirportLabel(code) }
            }.awaitAll().toMap()
        }

        // The pattern comes from resources, but month and day names always use US locale rules.
        val dateFormat = SimpleDateFormat(context.getString(R.string.date_format), Locale.US)
        val locale = LocaleHelper.resolveLocale(context)
        // Only country "US", compared in upper case, gets the AM/PM format. A locale such as en-GB
        // falls to the 24-hour format.
        val timeFormat: TimeFormat = if (locale.country.uppercase(Locale.US) == "US") AmPmTimeFormat(0, locale)
        else TwentyFourHourTimeFormat(1, locale)

        val formatter = viewModel.formatter
        val helper = SharedUtils(22)

        // Both route builds share these date holders
        val departureDate = Ref.ObjectRef<Date?>()
        val arrivalDate = Ref.ObjectRef<Date?>()

        // Build outbound route segments
        val outboundSegments = FlightSegmentBuilder.buildSegments(
            departureDate, arrivalDate, helper, context, stringSelector, formatter,
            timeFormat, stopoverLabels, bestFlight, flightRoute.segments, true,
        )
        // The header is "" when no departure date was set. The subtitle is the formatted duration,
        // then ", ", then the stops plural picked by bestFlight.outboundStops.
        val outboundRoute = FlightRouteViewData(
            departureDate.element?.let { context.getString(R.string.outbound_departure, dateFormat.format(it)) } ?: "",
            HashUtils.join(
            SharedUtils.formatDuration(context, bestFlight.outboundDuration),
            ", ",
            context.resources.getQuantityString(R.plurals.stops, bestFlight.outboundStops, bestFlight.outboundStops),
        ), outboundSegments)

        // Build return route segments
        val returnSegments = FlightSegmentBuilder.buildSegments(
            departureDate, arrivalDate, helper, context, stringSelector, formatter,
            timeFormat, stopoverLabels, bestFlight, flightRoute.prices, false,
        )
        val returnDestination = arrivalDate.element?.let { context.getString(R.string.outbound_arrival, dateFormat.format(it)) } ?: ""
        // returnDuration is read only when returnStops is present. Otherwise the subtitle is "".
        val returnDuration = bestFlight.returnStops?.let { stops ->
            HashUtils.join(
                SharedUtils.formatDuration(context, bestFlight.returnDuration!!),
                ", ",
                context.resources.getQuantityString(R.plurals.stops, stops, stops),
            )
        } ?: ""
        // Both conditions must hold for a return route. Empty return segments or a null
        // returnStartDate yield null.
        val returnRoute = if (returnSegments.isNotEmpty() && bestFlight.returnStartDate != null) {
            FlightRouteViewData(
                returnDestination,
                returnDuration,
                returnSegments,
            )
        } else null

        val result = FlightRoutesViewData(outboundRoute, returnRoute)
        // LiveData.value may only be set on the main thread, hence the switch.
        withContext(Dispatchers.Main) {
            viewModel.resultLiveData.value = result
        }
    }

    /**
     * Trims the text, and a null or blank label changes nothing. Otherwise it reuses the current
     * selection, or creates an Airport from the label, then sets shortName and passes the
     * selection to the setter. For example, " Berlin " ends up as shortName "Berlin".
     */
    private fun addLabel(text: String?, labeler: (Selection2) -> Unit, current: Selection2?) {
        val label = text?.trim().orEmpty()
        if (label.isNotEmpty()) {
            val sel = current ?: Airport(label)
            sel.shortName = label
            labeler.invoke(sel)
        }
    }

    /**
     * The first matching branch wins. If outbound departure and return arrival share a code, the
     * outbound departure label is returned.
     */
    private fun matchAirportLabel(search: Search, airportLabels: AirportLabels, flightSegment: String): String {
        return when (flightSegment) {
            search.outboundAirportStartIata   -> airportLabels.outboundDeparture
            search.outboundAirportArrivalIata -> airportLabels.outboundArrival
            search.returnAirportStartIata     -> airportLabels.returnDeparture
            search.returnAirportArrivalIata   -> airportLabels.returnArrival
            else -> ""
        }
    }
}

/*
 * Assembles the full suggestion list for one query and optional device location, then hands it to
 * options on the main dispatcher. Sections go in a fixed order: online search results, nearby
 * airports with their hub groups, search history with one departure entry per start airport, and
 * the country's airports. The search section appears only for queries longer than one character
 * when there is no location. Without a location the nearby section holds only a prompt item.
 * Distances are written onto the airport objects themselves before sorting.
 */
package suggester

import de.zalmebex.android.flight.R
import android.location.Location
import app.suggester2.SuggesterItem
import app.suggester2.SuggesterLabel
import app.suggester2.SuggesterLastDepartureSearches
import app.suggester2.SuggesterLastSearches
import app.suggester2.SuggesterMain
import app.suggester2.SuggesterSecondary
import app.suggester2.SuggesterShowNearbyAirports
import kotlinx.coroutines.withContext

class SuggestionsCoroutine(
    private val query: String,
    private val location: Location?,
    private val viewModel: SearchViewModel,
    private val nearbyEnabled: Boolean,
    private val options: AdapterUpdateLambda
) {

    /**
     * As an operator, an instance is run by calling it like a function.
     */
    suspend operator fun invoke() {
        val suggestions = ArrayList<SuggesterItem>()

        // A one-letter query such as "m" gets no search section.
        if (query.length > 1 && location == null) {
            suggestions.add(SuggesterLabel(R.string.section_search, null))
            viewModel.collectSuggestions(suggestions, query)
        }

        suggestions.add(SuggesterLabel(R.string.section_nearby, null))
        if (location == null) {
            suggestions.add(SuggesterShowNearbyAirports())
        } else {
            val nearAirports = viewModel.api.getNearbyAirports(location)
            // setDistance must run before sortedBy, because the sort reads the
            // distanceToLocationKm value it writes; the nearest airport comes first.
            val items = nearAirports.map { SuggesterMain(it) }.setDistance(location, viewModel)
                .sortedBy { it.airport.distanceToLocationKm }
            suggestions.addAll(items)

            // Each hub (metro == "1") is followed by the airports it groups
            for (hubToLoadConnections in items) {
                if (hubToLoadConnections.airport.metro != "1") continue
                val airports = (viewModel.repository
                    .loadAirportStatus(hubToLoadConnections.airport.iata) as List<app.flight.data.Airport>)
                    .map { SuggesterSecondary(it) }
                    .setDistance(
                        location,
                        viewModel
                    ).sortedBy { it.airport.distanceToLocationKm }
                // Each hub's group is sorted by its own distances and placed right after the hub's
                // current position.
                val index = suggestions.indexOf(hubToLoadConnections)
                suggestions.addAll(index + 1, airports)
            }
        }

        // History appears only when nearbyEnabled is true and at least one past search exists.
        if (nearbyEnabled) {
            val lastSearches = viewModel.api.loadSearchHistory()
            if (lastSearches.isNotEmpty()) {
                suggestions.add(SuggesterLabel(R.string.section_search_history, null))
                lastSearches.forEach { suggestions.add(SuggesterLastSearches(it)) }
                suggestions.add(SuggesterLabel(R.string.section_search_departures, null))
                // Tracks start airports already listed, so searches from MUC, MUC and BER yield
                // two departure entries, MUC and BER, in first-seen order.
                val airports = mutableListOf<String>()
                lastSearches.forEach { last ->
                    if (!airports.contains(last.routeDetails.iataStart)) {
                        airports.add(last.routeDetails.iataStart)
                        suggestions.add(SuggesterLastDepartureSearches(last))
                    }
                }
            }
        }

        // The country section is always last.
        suggestions.addAll(viewModel.loadCountryAirports())

        // Switching to the main dispatcher means options runs on the main thread.
        withContext(viewModel.holder.main) { options(suggestions) }
    }
}

/**
 * Sets each airport's distance to the device location, in kilometres, and returns the same list.
 */
private fun <T : SuggesterItem> List<T>.setDistance(location: Location, viewModel: SearchViewModel): List<T> {
    // One array is reused for every airport; distanceBetween writes metres into result[0].
    val result = FloatArray(1)
    for (item in this) {
        // Both item types wrap an airport, and the distance is stored on that shared airport
        // object, not on the item.
        val airport = if (item is SuggesterMain) item.airport else (item as SuggesterSecondary).airport
        Location.distanceBetween(location.latitude, location.longitude, airport.latitude.toDouble(), airport.longitude.toDouble(), result)
        // Metres become kilometres, e.g. 12,500 m gives 12.5.
        airport.distanceToLocationKm = result[0] / 1000f
    }
    return this
}

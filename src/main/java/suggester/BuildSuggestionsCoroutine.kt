/*
 * Assembles the complete suggestion list for the typed text and hands it to the adapter on the
 * main dispatcher through ItemsDispatchJob. Sections are appended in a fixed order. Text matches
 * come first, then recent searches and their distinct start airports. Last come either country
 * airports or airports near the selected departure, with city entries expanded.
 */
package suggester

import app.suggester2.SuggesterLabel
import app.suggester2.SuggesterLastArrivalSearches
import app.suggester2.SuggesterLastSearches
import app.suggester2.SuggesterMain
import app.suggester2.SuggesterSecondary
import de.zalmebex.android.flight.R
import app.flight.data.Airport
import app.suggester2.SuggesterItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun SearchViewModel.buildSuggestionsCoroutine(text: String, trigger: AdapterUpdateLambda) {

    val items = arrayListOf<SuggesterItem>()
    // Text of length 0 or 1 skips the matches section, so only history and airport sections are
    // built.
    if (text.length > 1) {
        items.add(SuggesterLabel(R.string.search_title_suggestions, null))
        this.collectSuggestions(items, text)
    }

    val recent = this.api.loadSearchHistory()
    if (recent.isNotEmpty()) {
        items.add(SuggesterLabel(R.string.search_title_recent_searches_from, null))

        for (eachResult in recent) {
            items.add(SuggesterLastSearches(eachResult))
        }
        items.add(SuggesterLabel(R.string.search_title_recent_outbound_airports, null))

        // Keeps each start IATA once, in first-seen order. For example, history starting at X, Y,
        // X yields two rows, for X and Y.
        val temp = mutableListOf<Any>()
        for (result in recent) {
            val alreadyHasArrival = temp.contains(result.routeDetails.iataStart)
            if (!alreadyHasArrival) {
                temp.add(result.routeDetails.iataStart)

                items.add(SuggesterLastArrivalSearches(result))
            }
        }
    }


    val from = this.selectedFrom

    if (from == null) {
        val region = this.loadCountryAirports()
        items.addAll(region)
    } else {
        // airports near the selected departure airport
        val matches = repository.loadNearbyAirportsIds(from.iata)
        val result = repository.loadNearbyAirportsDetails(matches)

        val trailing = result.map { SuggesterMain(it) }
        items.add(SuggesterLabel(R.string.component_search_display_from_text, selectedFrom?.shortName))
        items.addAll(trailing)

        // a city entry is directly followed by its own airports
        for (airport in trailing) {
            if (airport.airport.metro == "1") {
                // The position is looked up on each pass, so secondary rows inserted earlier are
                // already counted and each city's airports land directly after it.
                val index = items.lastIndexOf(airport) + 1
                val secondary = (repository
                        .loadAirportStatus(airport.airport.iata) as List<Airport>)
                        .map { SuggesterSecondary(it) }

                items.addAll(index, secondary)
            }
        }
    }

    // The list is built off the main thread, and only the adapter update runs on the main
    // dispatcher.
    withContext(holder.main, ItemsDispatchJob(trigger, items, null) as suspend CoroutineScope.() -> Unit)
}

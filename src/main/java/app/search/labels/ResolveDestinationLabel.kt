/*
 * Gives the return-leg start airport's city name as a label, looked up through the repository.
 */
package app.search.labels

import app.flight.data.Airport
import de.zalmebex.android.flight.ui.search.models.Search

suspend fun SearchShareHelper.resolveDestinationLabel(search: Search): String? {
    // No code gives null; an unknown airport or absent city name leaves the IATA code itself.
    return search.returnAirportStartIata?.let { iata ->
        (repository.loadAirport(iata) as Airport?)?.cityName ?: search.returnAirportStartIata
    }
}

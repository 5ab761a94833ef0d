/*
 * Gives the return-leg arrival airport's city name as a label, looked up through the repository.
 */
package app.search.labels

import app.flight.data.Airport
import de.zalmebex.android.flight.ui.search.models.Search

suspend fun SearchShareHelper.resolveReturnLabel(search: Search): String? {
    // No code gives null; an unknown airport or absent city name leaves the IATA code itself.
    return search.returnAirportArrivalIata?.let { iata ->
        (repository.loadAirport(iata) as Airport?)?.cityName ?: search.returnAirportArrivalIata
    }
}

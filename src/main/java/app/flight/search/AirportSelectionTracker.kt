/*
 * Builds navigation directions to the airport suggester for one tapped airport field, then posts
 * them to the given LiveData on the main dispatcher. The directions carry three values: the
 * field's ordinal, the start code of that field's leg and the arrival code of that leg.
 */
package app.flight.search

import androidx.lifecycle.MutableLiveData
import app.shell.BaseActivity
import app.nav.SearchFormToSuggesterDirections
import de.zalmebex.android.flight.ui.search.models.AirportField
import kotlinx.coroutines.withContext

internal suspend fun FlightSearchFormViewModel.requestAirportSelection(
    activity: BaseActivity,
    selectedAirportField: AirportField,
    airportSelection: MutableLiveData<SearchFormToSuggesterDirections>,
) {
    val selectedSearch = searchRepository.buildSearch(activity)

    // Both fields of a leg resolve to the same pair of codes, so the suggester receives the leg's
    // whole route whichever end was tapped. The return-leg codes may be null and are replaced with
    // a default.
    val startIata = when (selectedAirportField) {
        AirportField.OUTBOUND_DEPARTURE, AirportField.OUTBOUND_ARRIVAL ->
            selectedSearch.outboundAirportStartIata

        AirportField.RETURN_DEPARTURE, AirportField.RETURN_ARRIVAL ->
            selectedSearch.returnAirportStartIata ?: ""
    }

    val arrivalIata = when (selectedAirportField) {
        AirportField.OUTBOUND_DEPARTURE, AirportField.OUTBOUND_ARRIVAL ->
            selectedSearch.outboundAirportArrivalIata

        AirportField.RETURN_DEPARTURE, AirportField.RETURN_ARRIVAL ->
            selectedSearch.returnAirportArrivalIata ?: ""
    }

    val destinationDirections = SearchFormToSuggesterDirections()
    val arguments = destinationDirections.savedArgs
    // The field is passed as its ordinal, so reordering the AirportField entries changes which
    // field the receiver decodes.
    arguments.put("selectedAirportField", selectedAirportField.ordinal)
    arguments.put("startIata", startIata)
    arguments.put("arrivalIata", arrivalIata)

    withContext(dispatchers.main) {
        airportSelection.postValue(destinationDirections)
    }
}

/*
 * SearchViewModel holds the search form's airport choices and builds airport suggestion lists for
 * the picker. collectSuggestions folds a typed query to plain Latin letters and asks api for
 * online matches. It appends the matches to a caller-supplied list, inserts the airports each hub
 * (metro == "1") groups right after that hub, then prunes duplicates. loadCountryAirports builds a
 * labelled section for the country of the app's locale and expands hubs the same way. findAirport
 * runs on holder.io inside viewModelScope, and SuggestionsCoroutine calls the two suspend
 * functions.
 */
package suggester

import de.zalmebex.android.flight.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineLauncher
import app.flight.data.Airport
import app.livedata.ObserverLiveData
import app.locale.LocaleHelper
import app.search.SearchRepository
import app.search2.SearchFormRepository
import app.suggester2.SuggesterItem
import app.suggester2.SuggesterLabel
import app.suggester2.SuggesterMain
import app.suggester2.SuggesterSecondary
import de.zalmebex.android.flight.app.FlightApplication
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

class SearchViewModel @Inject constructor(
    val prefs: SearchFormRepository,
    val api: AirportSuggestionSource,
    val repository: SearchRepository,
    private val localeProvider: LocaleHelper,
    private val app: FlightApplication
) : ViewModel() {

    @JvmField var selectedFrom: Airport? = null
    @JvmField var selectedTo: Airport? = null
    @JvmField var pendingState: SearchState? = null
    /**
     * Supplies the io dispatcher used by findAirport and the main dispatcher SuggestionsCoroutine
     * uses to deliver its finished list.
     */
    val holder = CoroutineLauncher()
    @JvmField val history = ObserverLiveData()
    /**
     * Every call returns a new LiveData that receives exactly one value: the airport of that code,
     * or null when the airport table has none (airportLookupCoroutine).
     */
    fun findAirport(iata: String) = MutableLiveData<Any?>().also { liveData ->
        viewModelScope.launch(holder.io) {
            airportLookupCoroutine(iata, liveData)
        }
    }

    /**
     * Appends to the caller's list instead of returning a new one, so anything already in it, such
     * as a section label, stays in front of the results.
     */
    suspend fun collectSuggestions(list: ArrayList<SuggesterItem>, query: String) {
        // Fold accented letters to their plain Latin form before querying
        val builder = StringBuilder()
        // Lowercasing with the app's locale comes first, so capital accented letters reach the
        // table in lowercase, e.g. "ZÜRICH" becomes "zürich" and then "zurich".
        query
            .lowercase(LocaleHelper.resolveLocale(app))
            .toCharArray()
            .forEach {
                builder.append(
                    when (it) {
                        in "äàáãâą" -> "a"
                        in "èéêëę" -> "e"
                        in "íîïì" -> "i"
                        in "öóôõòō" -> "o"
                        in "üúùû" -> "u"
                        in "çć" -> "c"
                        in "ł" -> "l"
                        in "ñń" -> "n"
                        in "śš" -> "s"
                        in "ÿ" -> "y"
                        in "źż" -> "z"
                        in "æ" -> "ae"
                        in "œ" -> "oe"
                        in "ß" -> "ss"
                        else -> it.toString()
                    }
                )
            }
        val cleaned = builder.toString()

        val results = api.getOnlineSuggestions(cleaned)
        list.addAll(results)

        for (currentAirport in results) {
            // Only hub entries returned by the search are expanded; secondary items and labels are
            // skipped.
            if (currentAirport !is SuggesterMain || currentAirport.airport.metro != "1") continue
            val moreRoutes = (repository.loadAirportStatus(currentAirport.airport.iata) as List<Airport>)
                .map { SuggesterSecondary(it) }

            // The hub's position is looked up in the live list, which already holds the leading
            // label and the groups inserted for earlier hubs, so each group lands directly below
            // its own hub.
            val index = (list.indexOf(currentAirport)) + 1
            val newItems = (repository.loadAirportStatus(currentAirport.airport.iata) as List<Airport>)
                .map { SuggesterSecondary(it) }

            list.addAll(index, newItems)
        }

        // A main entry is dropped when the same airport is already listed under a hub
        list.filterIsInstance<SuggesterSecondary>().forEach { bold ->
            val toRemove = list.filterIsInstance<SuggesterMain>()
                .filter { it.airport.iata == bold.airport.iata }
            list.removeAll(toRemove)
        }
    }


    /**
     * Always starts with the section label, even when the country has no airports.
     */
    suspend fun loadCountryAirports(): ArrayList<SuggesterItem> {
        val airports = arrayListOf<SuggesterItem>()
        airports.add(SuggesterLabel(R.string.section_airports_in_country, null))

        val currentRegion = LocaleHelper.resolveLocale(app).country
        // The region code is lowercased with Locale.US so the result does not depend on the device
        // locale's casing rules; "GB" becomes "uk" and "DE" becomes "de".
        val normalizedRegion = currentRegion.lowercase(Locale.US).let {
            if (it == "gb") "uk" else it
        }

        // suspendCoroutine turns the callback into a suspending call; the coroutine stays
        // suspended until the callback resumes it.
        val countryAirports = suspendCoroutine<List<Airport>> { continuation ->
            repository.getAirportsInCountry(
                normalizedRegion
            ) { continuation.resume(it) }
        }.map { SuggesterMain(it) }
        airports.addAll(countryAirports)

        countryAirports.filter { it.airport.metro == "1" }.forEach {
            // The index is recomputed on each pass because earlier insertions shift later hubs
            // further down.
            val index = airports.indexOf(it) + 1
            airports.addAll(
                index,
                (repository.loadAirportStatus(it.airport.iata) as List<Airport>).map { bold -> SuggesterSecondary(bold) }
            )
        }
        return airports
    }
}

/*
 * Loads the top destinations for the stored country and the current month and wraps each airport
 * in an AirportPinData. It then posts the list to viewModel.results on the main thread.
 */
package app.flight.search

import android.content.Context
import app.flight.data.Airport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import java.util.Locale

class Top10DestinationsLoader(private val viewModel: ResultsViewModel, private val context: Context) {
    suspend fun run() {
        val top10airportList: List<Airport> = run {
            val repo = viewModel.searchRepository.syncService
            val assetManager = context.assets
            val preferencesStore = viewModel.searchRepository.prefsStore
            // Lowercasing with Locale.US keeps the code independent of the device locale; under
            // Turkish rules, for example, "I" would become a dotless ı.
            val countryIso = preferencesStore.getCountryCode().lowercase(Locale.US)
            // Joda months are 1-based, so January gives 1.
            val currentMonth = LocalDateTime().monthOfYear
            repo.loadTopDestinations(assetManager, countryIso, currentMonth)
        }
        val mapped = top10airportList.map { item -> AirportPinData(item) }
        withContext(Dispatchers.Main) {
            viewModel.results.value = mapped
        }
    }
}

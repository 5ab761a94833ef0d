/*
 * Suggests destination airports for an origin site and month. It reads a bundled JSON asset of
 * monthly search counts, keeps the rows matching that site and month, ranks them by searches from
 * highest to lowest, and looks up each destination code as an airport through the repository.
 * getDestinations drives loadDestinations, which reads the asset through readJson and parses it
 * with a Moshi list adapter. A failed read is logged and reported, and the caller then gets an
 * empty list.
 */
package de.zalmebex.android.flight.services.suggester

import android.content.res.AssetManager
import app.network.ContextController as BackgroundWorker
import app.network.ErrorHookProvider as CoroutineErrorHookProvider
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Logger2 as Logger
import app.flight.data.Airport as DestinationItem
import app.search.SearchRepository as Repository
import app.locale.ExceptionLogger as ErrorReporter
import app.locale.ElapsedTimer as Stopwatch

class Top10Destinations(
    private val repository: Repository,
    private val moshi: Moshi,
    private val errorReporter: ErrorReporter,
) : BackgroundWorker(), CoroutineErrorHookProvider {

    /**
     * Declared var so the error hook can swap in a new scope after a failure.
     */
    var scope = CoroutineScope(getCurrentBackgroundContext())

    // Reports the failure and replaces the broken scope with a fresh one
    override val coroutineErrorHook: (Throwable) -> Unit = {
        Logger.error("Exception: $it")
        errorReporter.log(it)
        scope = CoroutineScope(getCurrentBackgroundContext())
    }

    /**
     * Codes whose airport lookup gives null are dropped, and a null load result becomes an empty
     * list, never null.
     */
    suspend fun getDestinations(assetManager: AssetManager, originCountryCode: String, month: Int): List<DestinationItem> =
        loadDestinations(assetManager, originCountryCode, month)?.mapNotNull { getDestinationObject(it) }
            ?: listOf()

    private suspend fun loadDestinations(assetManager: AssetManager, originCountryCode: String, month: Int): List<String>? {
        Logger.debug("start read json from file ...")
        val stopwatch = Stopwatch()
        stopwatch.startTimeMillis = System.currentTimeMillis()
        val json = readJson(assetManager)
        Logger.debug("stop read data after ${stopwatch.elapsedMillis()} ms.")
        Logger.debug("start parsing top 10 json ...")
        // Restarted before the null check so the second log covers parsing alone.
        stopwatch.startTimeMillis = System.currentTimeMillis()
        if (json == null) return null
        val type = Types.newParameterizedType(List::class.java, TopDestination::class.java)
        val adapter = moshi.adapter<List<TopDestination>>(type)
        val topDestinations = adapter.fromJson(json) ?: return null
        Logger.debug("stop parsing after ${stopwatch.elapsedMillis()} ms.")
        return topDestinations
            .filter {
                // Site match ignores case, so a row with site "DE" matches code "de", while month
                // must match exactly.
                it.site.lowercase() == originCountryCode.lowercase() && it.month == month
            }
            .sortedByDescending { it.searches }
            .map { it.destination }
    }

    /**
     * The nullable cast lets a missing airport pass through as null for mapNotNull to drop.
     */
    private suspend fun getDestinationObject(destinationCountryCode: String) =
        repository.loadAirport(destinationCountryCode) as DestinationItem?

    private suspend fun readJson(assetManager: AssetManager): String? =
        try {
            // Runs on the IO dispatcher, and use closes the reader after the text is read.
            withContext(Dispatchers.IO) {
                val filestream = assetManager.open("top10Destinations/top10DestinationsPerMonth.json")
                filestream
                    .bufferedReader()
                    .use { it.readText() }
            }
        } catch (e: Throwable) {
            Logger.error("error read top 10 destinations: $e")
            errorReporter.log(e)
            null
        }

    @JsonClass(generateAdapter = true)
    data class TopDestination(
        val site: String,
        val destination: String,
        val month: Int,
        val searches: Int,
    )
}

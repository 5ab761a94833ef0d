package app.suggester

import kotlinx.coroutines.CoroutineScope
import android.content.res.AssetManager
import app.flight.data.Airport
import app.locale.ElapsedTimer
import app.locale.ExceptionLogger
import app.locale.LocaleAwareScope
import app.logging.Logger2
import app.network.ContextController
import app.network.ErrorHookProvider
import app.search.MultiCallback
import app.search.SearchRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.zalmebex.android.flight.services.suggester.Top10Destinations
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class TopDestinationsRepository
/**
 * Konstruktor.
 *
 * @param destinationSource Quelle für Details zu einzelnen Flughäfen.
 */(
        /**
         * Holt Details zu einem Flughafen.
         */
        private val destinationSource: SearchRepository,
        /**
         * Wandelt JSON in ein Kotlin- oder Java-Objekt um.
         */
        private val moshi: Moshi,
        @JvmField val exceptionLogger: LocaleAwareScope
    ) : ContextController(), ErrorHookProvider {

    /**
     * Der Exceptionhandler der Coroutine wird erzeugt.
     */
    @Suppress("UNCHECKED_CAST")
    override val coroutineErrorHook = MultiCallback(this, 4) as (Throwable) -> Unit

    init {
        CoroutineScope(currentBackgroundContext)
    }

    /**
     * Top10-Destinations von Assets lesen.
     *
     * @param assets Asset-Manager.
     * @param name Name, nach dem gefiltert wird.
     * @param type Flughafentyp.
     *
     * @return Liste der Flughäfen der Top-Ziele.
     */
    suspend fun loadTopDestinations(assets: AssetManager, name: String, type: Int): MutableList<Airport> {
        // When the asset cannot be read or parsed, the result is an empty list.
        val list = readTopDestinations(assets, name, type) ?: return ArrayList()

        val rs: MutableList<Airport> = ArrayList()
        list.forEach {
            // IDs that loadAirport cannot resolve are dropped, and the remaining airports keep the
            // sorted order.
            val airport: Airport? = destinationSource.loadAirport(it)
            if (null != airport) {
                rs.add(airport)
            }
        }
        return rs
    }

    /**
     * Top Destinations lesen.
     *
     * @param assets Asset-Manager.
     * @param name Name, nach dem gefiltert wird.
     * @param type Flughafentyp.
     *
     * @return IDs der Top-Ziele oder null.
     */
    suspend fun readTopDestinations(assets: AssetManager, name: String, type: Int): List<String>? {
        Logger2.debug("start read json from file ...")
        val timer = ElapsedTimer()
        timer.startTimeMillis = System.currentTimeMillis()
        val json = readJsonFromAssets(assets)
        Logger2.debug("stop read data after ${timer.elapsedMillis()} ms.")

        Logger2.debug("start parsing top 10 json ...")
        timer.startTimeMillis = System.currentTimeMillis()

        // This is checked only after the read time is logged, so a failed read is still timed.
        if (null == json) {
            return null
        }

        // The asset is expected to hold a top-level JSON array of TopDestination objects.
        val jsonAdapter = moshi.adapter<MutableList<Top10Destinations.TopDestination>>(Types.newParameterizedType(List::class.java, Top10Destinations.TopDestination::class.java), Util.NO_ANNOTATIONS, null)
        // A literal JSON null yields null, which callers treat the same as a read failure.
        val root = jsonAdapter.fromJson(json) ?: return null
        Logger2.debug("stop parsing after ${timer.elapsedMillis()} ms.")

        val list: MutableList<Top10Destinations.TopDestination> = ArrayList()
        for (it in root) {
            // Locale.ROOT keeps the case-insensitive match independent of the device locale. Under
            // a Turkish locale, for example, "I" would otherwise lowercase to a dotless i.
            val name1 = it.site.lowercase(Locale.ROOT)
            val name2 = name.lowercase(Locale.ROOT)
            val nameEqual = (name1 == name2)
            // The type must match exactly. Entries of any other type with the same name are
            // ignored.
            val typeEqual = (it.month == type)
            if (nameEqual && typeEqual) {
                list += it
            }
        }

        // Reihenfolge der Top-Ziele festlegen.
        // sortedByDescending is stable, so entries with as many searches keep their order from
        // the asset.
        val res = list.sortedByDescending { it.searches }

        /**
         * Top10-Flughäfen übernehmen.
         */
        return res.map { it.destination }.toMutableList()
    }

    /**
     * Top10 Destinations Json von Assets lesen.
     *
     * @param assets Asset-Manager.
     *
     * @return Die Destinationdaten als Json oder null bei einem Fehler.
     */
    suspend fun readJsonFromAssets(assets: AssetManager): String? {
        // The asset is read on Dispatchers.IO. Cancellation is passed on; any other Throwable is
        // logged and reported, and the method returns null instead of throwing.
        val json = try {
            withContext(Dispatchers.IO) { LoadTopDestinationsJson(assets, null).invokeSuspend(Unit) as String }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger2.error("error read top 10 destinations: $e")
            (exceptionLogger as ExceptionLogger).log(e)
            return null
        }
        return json
    }
}

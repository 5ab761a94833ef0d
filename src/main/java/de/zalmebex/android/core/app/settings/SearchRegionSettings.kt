/*
 * Loads the list of search regions from a bundled JSON asset once per instance and then serves it
 * from memory. getRegions guards the lazy load with double-checked locking on lock and
 * cachedRegions. parse times and logs the asset read and the Moshi decode, and getRegion looks up
 * one entry in the cached list.
 */
package de.zalmebex.android.core.app.settings

import android.content.res.AssetManager
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.locale.LocaleAwareScope
import app.logging.Logger2 as Logger

class SearchRegionSettings(private val moshi: Moshi, private val exceptionLogger: LocaleAwareScope) {
    /**
     * Volatile so that a thread reading the cache outside the lock sees a list another thread
     * stored inside it.
     */
    @Volatile
    private var cachedRegions: List<Region>? = null
    private val lock = Any()

    private fun parse(assets: AssetManager): List<Region> {
        Logger.debug("start read json from file ...")
        val started = System.currentTimeMillis()
        val json = readJson(assets)
        Logger.debug("stop read json after ${System.currentTimeMillis() - started} ms.")

        Logger.debug("start parsing region settings ...")
        val startedParsing = System.currentTimeMillis()
        // A null read and a null decode result both become an empty list. The parsing-time message
        // is logged only when decoding returned a list.
        return if (json != null) {
            val type = Types.newParameterizedType(List::class.java, Region::class.java)
            val adapter: JsonAdapter<List<Region>> = moshi.adapter(type, Util.NO_ANNOTATIONS, null)
            adapter.fromJson(json)?.also {
                Logger.debug("stop parsing after ${System.currentTimeMillis() - startedParsing} ms.")
            } ?: emptyList()
        } else {
            emptyList()
        }
    }

    private fun readJson(assets: AssetManager): String? = LocaleAwareScope.runInLocale(exceptionLogger) { assets.open(SEARCH_REGIONS_FILE).bufferedReader().use { it.readText() } } as String?

    fun getRegion(assets: AssetManager, region: String): Region? {
        return RegionLookup.findRegion(region, getRegions(assets))
    }

    fun getRegions(assets: AssetManager): List<Region> {
        // The AssetManager is used only by the call that parses. Later calls return the cached
        // list and ignore their argument.
        var regions = cachedRegions

        if (regions == null) {
            synchronized(lock) {
                regions = cachedRegions

                // Re-checked under the lock so that two threads that both saw null parse the asset
                // only once.
                if (regions == null) {
                    regions = parse(assets)
                    // An empty result is cached like any other, so a null read is not retried for
                    // the life of this instance.
                    cachedRegions = regions
                }
            }
        }

        // Never null here, because either the cache was already set or parse's non-null result was
        // just assigned.
        return regions!!
    }

    private companion object {
        @Deprecated("can be removed as soon as manual dependencies to it are dropped")
        const val SEARCH_REGIONS_FILE = "searchRegions/SearchRegions.json"
    }

    @JsonClass(generateAdapter = true)
    data class Region(
        val contactEmail: String,

        @Json(name = "TermOfUseHtmlFile")
        val termOfUseHtmlFile: String,

        val defaultStartAirport: String,
        val supportsCalendarPrices: Boolean,
        val imprintHtmlFile: String,
        val resultUrlPrefix: String,
        val supportsOpenJaw: Boolean,
        val currencySymbol: String,
        val supportsShopPaymentInfos: Boolean,
        val site: String,
        val lang: String,
        val defaultEndAirport: String,
        val country: String,
        val redirectLinkPrefix: String,
        val currency: String,
    )
}

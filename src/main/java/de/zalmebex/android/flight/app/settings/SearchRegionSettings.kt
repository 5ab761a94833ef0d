/*
 * Looks up search regions that Moshi parses from the regions.json asset and keeps in an in-memory
 * list. findRegion delegates to loadRegions, which fills the list on its first non-empty parse and
 * hands back that same list on later calls. When the read step or the parse returns null, the
 * result is an empty list instead of an error.
 */
package de.zalmebex.android.flight.app.settings

import android.content.res.AssetManager

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import app.locale.ExceptionLogger

import timber.log.Timber

class SearchRegionSettings(
        private val moshi: Moshi,
        private val exceptionLogger: ExceptionLogger) {

    /**
     * This cache is shared by both lookups, and loadRegions returns this mutable list object
     * itself rather than a copy.
     */
    private val regions = mutableListOf<Region>()

    /**
     * Only the argument is lowercased, so "DE" matches a region whose site is "de" but never one
     * stored as "De". Returns null when nothing matches.
     */
    fun findRegion(assets: AssetManager, region: String) =
            loadRegions(assets).find { it.site == region.lowercase() }

    // Regions are read once from the bundled JSON and cached afterwards.
    fun loadRegions(assets: AssetManager): List<Region> {
        // An empty cache triggers a fresh read, so if the asset parsed to no regions, the file is
        // read again on the next call.
        if (regions.isEmpty()) {
            Timber.d("start read json from file ...")
            val readStart = System.currentTimeMillis()
            val json = exceptionLogger.catcher { assets.open("regions.json").bufferedReader().use { it.readText() } }
            Timber.d("stop read json after ${System.currentTimeMillis() - readStart} ms.")

            Timber.d("start parsing region settings ...")
            val parseStart = System.currentTimeMillis()
            val allRegions = if (json != null)
                moshi.adapter<List<Region>>(Types.newParameterizedType(List::class.java, Region::class.java))
                        .fromJson(json)
                        ?.also { Timber.d("stop parsing after ${System.currentTimeMillis() - parseStart} ms.") }
                        ?: listOf()
            else listOf()

            regions.addAll(allRegions)
        }

        return regions
    }

    @JsonClass(generateAdapter = true)
    data class Region(
            val contactEmail: String,
            @param:Json(name = "TermOfUseHtmlFile") val termOfUseHtmlFile: String,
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
            val currency: String)

    companion object
}

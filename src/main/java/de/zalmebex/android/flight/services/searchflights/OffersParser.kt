/*
 * Turns a flight-search JSON response into typed offers, airline details and shop details, bundled
 * as Results. parse calls three parsers in turn, and each parses the raw string again with
 * parseObject. Each parser walks the Klaxon tree, turns each nested object back into a JSON string
 * and decodes it with a Moshi adapter. The moshi field must be assigned before any parse call. The
 * offers loop checks the coroutine scope before each entry, and parse turns any thrown error,
 * cancellation included, into a null result.
 */
package de.zalmebex.android.flight.services.searchflights

import json.parseObject
import app.logging.Logger2 as Logger
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.locale.ElapsedTimer as Stopwatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

class OffersParser {

    /**
     * Properties without a default are required, so a Moshi-generated adapter rejects an offer
     * lacking any of them, and that error makes parse return null for the whole response.
     */
    @JsonClass(generateAdapter = true)
    data class Offer(
            @JvmField val bookingId: String,
            @JvmField val clusterKeySmall: String,
            @Json(name = "total_price") @JvmField val totalPrice: String,
            @JvmField val currency: String,
            @JvmField val shop: Shop,
            @JvmField val clusterKey: String,
            @JvmField val deeplinkOffer: String,
            @JvmField val outbound: FlightSegment,
            @JvmField val type: Any? = null,
            @Json(name = "return") @JvmField val return_: FlightSegment? = null,
            @Json(name = "prices_payment") @JvmField val pricesPayment: Map<String, Any>? = null,
            @JvmField val co2Emission: Double? = null,
            @JvmField val baggageInfo: String? = null,
            @JvmField val virtualInterlining: Boolean? = null
    )

    @JsonClass(generateAdapter = true)
    data class FlightSegment(
            @Json(name = "flight_number") @JvmField val flightNumber: String,
            @Json(name = "flight_duration") @JvmField val flightDuration: String,
            @Json(name = "stops_times") @JvmField val stopsTimes: String,
            @JvmField val airport: Airport,
            val comfortclass: String,
            @JvmField val stops: Int,
            @Json(name = "airline_code") @JvmField val airlineCodes: String,
            @Json(name = "stops_codes") val stopsCodes: String,
            @Json(name = "stops_duration") @JvmField val stopsDuration: String,
            @JvmField val flightsteps: String,
            val info: String,
            @Json(name = "airline_name") val airlineNames: String
    )

    @JsonClass(generateAdapter = true)
    data class Airport(
            @JvmField val duration: String,
            @Json(name = "code_airport_start") @JvmField val airportStart: String,
            @Json(name = "arrival") @JvmField val arrivalTime: String,
            @Json(name = "code_airport_arrival") @JvmField val airportArrival: String,
            @Json(name = "start") @JvmField val startTime: String
    )

    @JsonClass(generateAdapter = true)
    data class Shop(
            @JvmField val name: String,
            @JvmField val id: String
    )

    @JsonClass(generateAdapter = true)
    data class Airline(@JvmField val name: String,
                       @Json(name = "name_short") val nameShort: String,
                       @Json(name = "code_airline_iata2") @JvmField val code: String)

    @JsonClass(generateAdapter = true)
    data class ShopInfo(
            @JvmField val id: Int,
            @JvmField val name: String,
            @Json(name = "logoName") @JvmField val logo: String,
            @JvmField val weight: Double,
            val creditcards: List <String>
    )

    /**
     * Built in code rather than decoded, so it carries no Moshi annotation.
     */
    data class Results(@JvmField val offers: List<Offer>,
                       @JvmField val airlineInfo: Map<String, Airline>,
                       @JvmField val shopInfo: Map<Int, ShopInfo>)

    /**
     * Lateinit: reading it before assignment throws, which parse then reports as a null result.
     */
    lateinit var moshi: Moshi

    /**
     * Catching Throwable also swallows the CancellationException from parseOffers, so a cancelled
     * search returns null rather than propagating cancellation to the caller.
     */
    fun parse(json: String?, scope: CoroutineScope): Results? {
        return try {
            // The start time is set by hand right before parsing, so the logged elapsed time
            // covers all three parsers.
            val stopWatch = Stopwatch()
            stopWatch.startTimeMillis = System.currentTimeMillis()
            Logger.info("start parsing...")
            val offers = parseOffers(json, scope)
            val airlines = parseAirlines(json)
            val shopInfos = parseShopInfos(json)
            Logger.info("end parsing, found #${offers.size} offers, elapsed time: ${stopWatch.elapsedMillis()} ms.")
            Results(offers, airlines, shopInfos)
        } catch (e: Throwable) {
            Logger.error("error by parsing offers $e")
            null
        }
    }

    /**
     * Uses each key under data.airlineInfo as the map key for its decoded Airline; a missing data
     * or airlineInfo object yields an empty map.
     */
    fun parseAirlines(json: String?): LinkedHashMap<String, Airline> {
        val airlines = LinkedHashMap<String, Airline>()
        val adapter = moshi.adapter(Airline::class.java)
        // A null json gives a null tree, so every parser returns an empty collection instead of
        // failing.
        val jsonObject = json?.parseObject()
        (jsonObject?.get("data") as? JsonObject)?.let {
            (it.get("airlineInfo") as? JsonObject)?.let {
                // Entries that are not JSON objects, or that the adapter decodes to null, are
                // skipped without error.
                it.map.forEach { (key, value) ->
                    (value as? JsonObject)?.let {
                        it.toJsonString().let {
                            adapter.fromJson(it)?.let {
                                airlines[key] = it
                            }
                        }
                    }
                }
            }
        }

        return airlines
    }

    /**
     * Reads the top-level offers object, not data; its keys are discarded and only the values
     * become Offer items, in the iteration order of the map.
     */
    fun parseOffers(json: String?, scope: CoroutineScope): ArrayList<Offer> {
        val offers = arrayListOf<Offer>()
        val adapter = moshi.adapter(Offer::class.java)
        val jsonObject = json?.parseObject()

        (jsonObject?.get("offers") as? JsonObject)?.let {
            // Cancellation is checked per entry, so with ten entries and a cancel after three,
            // three offers are decoded before the exception aborts the whole list.
            it.map.forEach { (_, value) ->
                if(scope.isActive) {
                    (value as? JsonObject)?.let {
                        it.toJsonString().let {
                            adapter.fromJson(it)?.let {
                                offers.add(it)
                            }
                        }
                    }
                }
                else {
                    throw CancellationException("parsing was canceled")
                }
            }
        }

        return offers
    }

    /**
     * Unlike airlineInfo, data.shopInfo is a JSON array, so the map key comes from each shop's own
     * id field.
     */
    fun parseShopInfos(json: String?): LinkedHashMap<Int, ShopInfo> {
        val shops = LinkedHashMap<Int, ShopInfo>()
        val adapter = moshi.adapter(ShopInfo::class.java)
        val jsonObject = json?.parseObject()
        (jsonObject?.get("data") as? JsonObject)?.let {
            (it.get("shopInfo") as? JsonArray<*>)?.let {
                it.forEach{
                    (it as? JsonObject)?.let {
                        it.toJsonString().let {
                            adapter.fromJson(it)?.let {
                                // Two shops with the same id keep only the later one, and with a
                                // LinkedHashMap it stays at the position where that id was first
                                // inserted.
                                shops[it.id] = it
                            }
                        }
                    }
                }
            }
        }

        return shops
    }
}

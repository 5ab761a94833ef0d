/*
 * Saves parsed flight offers to the local database and splits each segment's packed fields into
 * separate legs. saveOffers goes through the offers in order. Each offer, along with this saver
 * and two shared counters, goes to an OfferSaveTask that runs in its own transaction.
 * buildSegments, getOrCreateAirline and getOrCreateShop write through dbHandler. dbHandler and
 * exceptionLogger are lateinit and must be assigned before any saving starts.
 */
package de.zalmebex.android.flight.services.searchflights

import cc.DbHandler
import de.zalmebex.android.flight.services.searchflights.FlightsSaver.ParseUtils.splitExpected
import de.zalmebex.android.flight.ui.search.models.Flight
import de.zalmebex.android.flight.ui.search.models.Search
import ec.AirlineEntity
import ec.Leg
import ec.OfferMeta
import ec.Trainride
import app.logging.Logger2 as Logger
import app.locale.ExceptionLogger
import app.locale.ElapsedTimer as Stopwatch
import ia.Formatters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import pd.ShopEntity
import uc.OfferSaveTask
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * formatters is read by buildSegments to get a US-locale date formatter for leg times.
 */
class FlightsSaver(
    private val formatters: Formatters,
) {
    lateinit var dbHandler: DbHandler
    lateinit var exceptionLogger: ExceptionLogger

    /**
     * Does nothing but log unless both the results and the search id are present.
     */
    fun saveOffers(
        search: Search?,
        results: OffersParser.Results?,
        scope: CoroutineScope,
    ) {
        runCatching {
            val timeKeeper = Stopwatch().apply {
                startTimeMillis = System.currentTimeMillis()
            }
            Logger.info("start saving...")

            // These counters are boxed and passed by reference to every task, so the totals logged
            // at the end are shared across all offers.
            val createdFlightsCount = Ref.IntRef()
            val createdTrainridesCount = Ref.IntRef()

            val searchId = search?.id
            if (results != null && searchId != null) {
                for (offer in results.offers) {
                    // Cancellation is checked only between offers. An offer already in its
                    // transaction finishes, and the summary lines below are still logged.
                    if (!scope.isActive) {
                        Logger.error("saving was canceled")
                        break
                    }
                    // a failing offer is logged and skipped, the others are still saved
                    try {
                        val offerTask = OfferSaveTask(
                            offer,
                            this@FlightsSaver,
                            searchId,
                            results,
                            createdFlightsCount,
                            createdTrainridesCount,
                        )
                        // Each offer gets its own transaction, so its writes are grouped apart
                        // from those of other offers.
                        dbHandler.database.runInTransaction(offerTask)
                    } catch (e: Throwable) {
                        Logger.error("error by parsing and saving offers $e")
                    }
                }
            } else {
                Logger.warn("noting to do: search = $search, results has ${results?.offers?.size} items")
            }

            // Both lines read the same running timer and divide it by 1000 to report seconds.
            Logger.info("end saving, created #${createdFlightsCount.element} flights, elapsed time: ${timeKeeper.elapsedMillis() / 1000} s.")
            Logger.info("end saving, created #${createdTrainridesCount.element} trainrides, elapsed time: ${timeKeeper.elapsedMillis() / 1000} s.")
        }.onFailure { e ->
            Logger.error("error by saving offers ${e}")
            // Reached only for failures outside the per-offer try. exceptionLogger must be
            // initialized here, or this lateinit access throws.
            exceptionLogger.log(e)
        }
    }

    companion object {

        /**
         * Builds and inserts one direction's legs in travel order. The date slots come from
         * flightMeta's searchId and id: outbound fills the first pair, return the second, and the
         * other pair stays null. A wrong piece count in any field split before the loop throws
         * WrongJSONException before any leg is inserted. A bad place inside the loop fails after
         * earlier legs were written.
         */
        fun buildSegments(
            flightsSaver: FlightsSaver,
            results: OffersParser.Results,
            flightMeta: OfferMeta,
            jsonSegment: OffersParser.FlightSegment,
            isOutbound: Boolean
        ) : List<Leg> {
            val legs = mutableListOf<Leg>()
            val dateFormat = flightsSaver.formatters.dateFormatter(Locale.US)
            val numOfStops = jsonSegment.stops
            val segmentDepartDate = flightMeta.searchId
            val segmentReturnDate = flightMeta.id
            val airlines = jsonSegment.airlines
            // With no stops, the whole airlines string is used as one airline code and the flight
            // numbers are stored as they are.
            if (numOfStops == 0) {
                // single leg, create it
                val airline = flightsSaver.getOrCreateAirline(airlines, results)
                val leg = Leg(
                        jsonSegment.airport.origin, jsonSegment.airport.destination, null, null,
                        jsonSegment.airport.duration,
                        null,
                        jsonSegment.flightNumbers,
                        airline.airlineCode,
                        if (isOutbound) segmentReturnDate else null,
                        if (isOutbound) segmentDepartDate else null,
                        if (isOutbound) null else segmentReturnDate,
                        if (isOutbound) null else segmentDepartDate
                )
                // todo: use upsert
                flightsSaver.dbHandler.database.legDao().insert(leg)
                return listOf(leg)
            } else {
                // String.split keeps empty pieces, so " DL 1417" gives "", "DL" and "1417", which
                // is three pieces.
                val flightNums = splitExpected(jsonSegment.flightNumbers, numOfStops + 1, " ") // " DL 1417"
                val durations = splitExpected(jsonSegment.durations, numOfStops + 1, " ") // "2:48 2:20"
                val places = splitExpected(jsonSegment.places, numOfStops + 1, " ") // "DTW-HNL CAN-DTW"
                val flightsAirlines = splitExpected(airlines, numOfStops + 1, " ") // "DL 1417"
                val timesplit = jsonSegment.times // "6:36am,10:58am 10:24pm"
                val depArrDates = mutableListOf<Pair<String?, String?>>()
                // With one stop, the times hold the arrival then the departure at that stop. The
                // pairs are (departure, arrival), so they become (null, arrival) for the first leg
                // and (departure, null) for the second.
                if (numOfStops == 1) {
                    val howItAllGoesTogether = splitExpected(timesplit, 2, " ")
                    val item = Pair(howItAllGoesTogether[0], howItAllGoesTogether[1])
                    depArrDates.add(Pair(null, item.first))
                    depArrDates.add(Pair(item.second, null))
                } else {
                    var prevArrivalTime: String? = null
                    // Each comma piece holds the arrival and departure at one stop. With two
                    // stops, "a1 d1,a2 d2" yields (null, a1), (d1, a2) and (d2, null).
                    val pieces = splitExpected(timesplit, numOfStops, ",")
                    for (i in 0..numOfStops) {
                        if (i == 0) {
                            // first place?
                            val howItAllGoesTogether = splitExpected(pieces[i], 2, " ")
                            val item = Pair(null, howItAllGoesTogether[0])
                            depArrDates.add(item)
                            prevArrivalTime = howItAllGoesTogether[1]
                        } else if (i == numOfStops) {
                            val item = Pair(prevArrivalTime, null)
                            depArrDates.add(item)
                        } else {
                            // somewhere in-between
                            val howItAllGoesTogether = splitExpected(pieces[i], 2, " ")
                            val item = Pair(prevArrivalTime, howItAllGoesTogether[0])
                            depArrDates.add(item)
                            prevArrivalTime = howItAllGoesTogether[1]
                        }
                    }
                }
                // Layovers belong to stops, so there is one fewer than legs and the last leg gets
                // none.
                val layovers = splitExpected(jsonSegment.layovers, numOfStops, " ") // Layover in PVG 4:45, Layover in KIX 16:55
                for (i in 0..numOfStops) {
                    val airline = flightsSaver.getOrCreateAirline(flightsAirlines[i], results)
                    // This local shadows the outer list only after its declaration, so places[i]
                    // still reads the outer list. Each entry needs exactly one dash, as in
                    // "DTW-HNL".
                    val places = splitExpected(places[i], 2, "-")
                    val itemDepArrTimes = depArrDates[i]
                    val depDate = dateFormat.parse(itemDepArrTimes.first)
                    val arrDate = dateFormat.parse(itemDepArrTimes.second)
                    val layover = if (i != numOfStops) layovers[i] else null
                    // hmm, now I need to create a leg for this segment
                    val leg = Leg(
                            places[0], places[1], depDate, arrDate,
                            durations[i], layover,
                            flightNums[i],
                            airline.airlineCode,
                            if (isOutbound) segmentReturnDate else null,
                            if (isOutbound) segmentDepartDate else null,
                            if (isOutbound) null else segmentReturnDate,
                            if (isOutbound) null else segmentDepartDate
                    )
                    // Legs are inserted as soon as they are built, so a failure on a later hop
                    // leaves the earlier ones already inserted.
                    flightsSaver.dbHandler.database.legDao().insert(leg)
                    legs.add(leg)
                }
            }
            return legs
        }

        /**
         * Sums the "H:MM" leg durations in milliseconds, with null or malformed values counting as
         * 0. The sum is capped by the direction's maximum when that maximum is set. For example,
         * "2:48" plus "2:20" is 10,080,000 + 8,400,000 = 18,480,000, and a maximum of 15,000,000
         * returns 15,000,000. A total of 0 returns 0 without checking the maximum.
         */
        fun clampedDuration(flight: Flight, legs: List<Leg>, isOutbound: Boolean): Long {
            val durations = legs.map { leg ->
                leg.duration?.split(":")?.let {
                    if (it.size == 2) {
                        (it[0].toLong() * 60 * 60 + it[1].toLong() * 60) * 1000
                    } else null
                } ?: 0L
            }
            val total = durations.sum()
            if (total == 0L) {
                return 0L
            } else {
                val correction = (if (isOutbound) flight.maxDurationOutbound else flight.maxDurationReturn) ?: return total
                return minOf(correction, total)
            }
        }
    }

    // todo: bulk-insert airlines
    // todo: move to entity
    fun getOrCreateAirline(shortName: String, results: OffersParser.Results): AirlineEntity {
        // Parsed airline info is used only when inserting, so an existing row comes back
        // unchanged. A code missing from airlineInfo gets a null name and short name.
        val airlineInfo = results.airlineInfo[shortName]
        var airlineEntity = dbHandler.database.airlineDao().getByCode(shortName)
        if (airlineEntity == null) {
            airlineEntity = AirlineEntity(shortName, airlineInfo?.name, airlineInfo?.shortName)
            // todo: use upsert
            dbHandler.database.airlineDao().insert(airlineEntity)
        }
        return airlineEntity
    }

    // todo: bulk-insert shops
    // todo: move to entity - new factory
    fun getOrCreateShop(offer: OffersParser.Offer, results: OffersParser.Results): ShopEntity {
        // A missing shop is created from shopInfo, or failing that from the offer's own name with
        // null logo and weight. A stored shop lacking its logo or weight has both fields
        // overwritten from shopInfo when shopInfo is present.
        val jsonShop = offer.shop

        val shopInfo = results.shopInfo[jsonShop.shopId.toInt()]
        var shopEntity = dbHandler.database.shopDao().getById(jsonShop.shopId.toInt())
        if (shopEntity == null) {
            if (shopInfo != null) {
                shopEntity = ShopEntity(shopInfo.logo, shopInfo.shopName, shopInfo.shopId, shopInfo.weight)
                // todo: use upsert
                dbHandler.database.shopDao().insert(shopEntity)
            } else {
                // fallback scenario
                shopEntity = ShopEntity(null, jsonShop.shopName, jsonShop.shopId.toInt(), null)
                // todo: use upsert
                dbHandler.database.shopDao().insert(shopEntity)
            }
        } else {
            // if its partial take new logo
            if (shopEntity.logo == null || shopEntity.weight == null) {
                // enrich
                if (shopInfo != null) {
                    shopEntity.logo = shopInfo.logo
                    shopEntity.weight = shopInfo.weight
                    // todo: use upsert
                    dbHandler.database.shopDao().update(shopEntity)
                }
            }
        }

        return shopEntity
    }

    /**
     * Pairs a flight with a flag for whether it was newly created.
     */
    data class FlightTuple(
        val flight: Flight,
        val isCreated: Boolean,
    )

    data class TrainrideTuple(
        val trainride: Trainride,
        val isCreated: Boolean,
    )

    object ParseUtils {
        /**
         * Requires exactly the expected number of pieces, counting empty ones. For example,
         * "A-B-C" split on "-" with 2 expected throws WrongJSONException.
         */
        fun splitExpected(value: String, expected: Int, delimiter: String): List<String> {
            val split = value.split(delimiter)
            if (split.size == expected) {
                return split
            } else {
                throw WrongJSONException()
            }
        }

        /**
         * Only Int and Double are converted; Long, Float and anything else give 0.0.
         */
        fun toDouble(value: Any) : Double {
            return when(value) {
                is Int -> value.toDouble()
                is Double -> value
                else -> 0.0
            }
        }

        /**
         * "2:48" gives (2 × 3600 + 48 × 60) × 1000 = 10,080,000 ms. Null or a value without
         * exactly one colon gives 0. Non-numeric parts throw NumberFormatException.
         */
        fun parseDurationMillis(duration: String?): Long {
            return duration?.let {
                val split = it.split(":")
                if (split.size == 2) {
                    (split[0].toLong() * 60 * 60 + split[1].toLong() * 60) * 1000
                } else null
            } ?: 0L
        }
    }

    /**
     * Thrown by splitExpected when a field has the wrong piece count.
     */
    class WrongJSONException() : Exception()
}

/*
 * Reads offer and hand-luggage data for one flight and turns it into query results and a short
 * luggage hint. loadFilteredOffers builds SQL from the filter map's query builder, then trims each
 * offer list to the selected payment codes. fetchOffers turns a callback loader into a suspend
 * call, and collectAirlineCodes reads airline ids from its result. refreshLuggageIfStale rebuilds
 * the luggage table from the remote fetcher once it is over a day old. buildLuggageHint reads
 * those rows and caches them per airline code, so it finds nothing until a refresh has filled the
 * table.
 */
package app.search2

import app.consent.FlightQueryBuilder
import app.consent.MultiPurposeHandler
import constraints.ConstraintScope
import constraints.FilterMap
import constraints.Payments
import app.flight.data.HandLuggage2
import app.offers.CompoundOffer
import app.offers.FlightRoute
import app.search.FlightDetailsLoader
import app.search.HandLuggageFetcher
import app.search.SearchRepository
import app.search.FlightActionRunner
import app.search.FlightCoroutineScope
import app.flight.data.FlightSegment
import kotlinx.coroutines.launch
import de.zalmebex.android.flight.ui.search.models.Flight
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.joda.time.DateTime
import org.joda.time.Days

class HandLuggageRepository(
    searchFormRepo: DatabaseGateway,
    private val facade: SearchRepository,
    private val handLuggageService: HandLuggageFetcher,
) {

    /**
     * In-memory cache filled by buildLuggageHint; only codes the DAO found are stored, so misses
     * are looked up again on every call.
     */
    private val luggageByAirlineCode: HashMap<String, HandLuggage2> = hashMapOf()
    private val hintsByFlight = HashMap<Long, Triple<String, String?, String?>>()
    private val dismissedFlightIds = hashSetOf<Long?>()
    /** Flights whose save (FlightDetailViewModel.bookFlight) is running: SelectFlightCoroutine adds, FlightUpdateCoroutine removes. */
    val pendingFlightIds = hashSetOf<Long?>()

    /**
     * Builds the query in the order select, from, join, where, order, all under OFFER_FILTER
     * scope; the flight id is the only bound argument.
     */
    fun loadFilteredOffers(flight: Flight, filterMap: FilterMap): ArrayList<CompoundOffer> {
        val runner = facade.getResultDao()
        val session = FlightCoroutineScope(flight, runner, runner.exceptionLogger)
        // A missing return date marks a one-way search, which changes the join and where clauses.
        val singleLeg = session.flight.returnStartDate == null
        val queryBuilder = filterMap.queryBuilder
        val sql = StringBuilder()
            .append(queryBuilder.buildSelectClause(ConstraintScope.OFFER_FILTER))
            .append(FlightQueryBuilder.fromClause(ConstraintScope.OFFER_FILTER))
            .append(queryBuilder.buildJoinClause(ConstraintScope.OFFER_FILTER, singleLeg))
            .append(queryBuilder.buildWhereClause(ConstraintScope.OFFER_FILTER, singleLeg))
            .append(queryBuilder.buildOrderClause(ConstraintScope.OFFER_FILTER))
            .toString()
        val offerDao = session.repository.component.getDbHandler().getDatabase().getHotelDao()
        val offers = offerDao.queryBookingsWithPayments(MultiPurposeHandler(sql, arrayOf(session.flight.flightId)))
        // When a Payments filter is present, each compound offer keeps only payments whose name is
        // among its codes; with no such filter the offers are returned as queried. Both lookups
        // hold filterMap.lock.
        synchronized(filterMap.lock) { filterMap.keys.filterIsInstance<Payments>().firstOrNull() }?.let { paymentFilter ->
            synchronized(filterMap.lock) { filterMap.keys.filterIsInstance<Payments>().firstOrNull() }?.let { loc ->
                for (compoundOffer in offers) {
                    compoundOffer.offers = (compoundOffer.offers as ArrayList<Payment>).filterTo(ArrayList()) {
                        loc.codes.contains(it.name)
                    }
                }
            }
        }
        return offers
    }

    suspend fun fetchOffers(flight: Flight): FlightRoute? {
        val runner = facade.getResultDao()
        val session = FlightCoroutineScope(flight, runner, runner.exceptionLogger)
        // Bridges the loader's callback into this coroutine
        return suspendCoroutine { continuation ->
            val loader = FlightDetailsLoader(session) { details: FlightRoute? -> continuation.resume(details) }
            // The continuation can be resumed only once, so a second callback throws
            // IllegalStateException, and a loader that never calls back leaves the caller
            // suspended; errors in load go to session.errorHandler.
            session.scope.launch(session.errorHandler) { loader.load(this) }
        }
    }

    /**
     * The id is recorded before the launch, so it stays recorded even if the action fails;
     * onDismissed runs inside the runner's coroutine.
     */
    fun dismissFlight(flight: Flight, onDismissed: () -> Unit) {
        dismissedFlightIds.add(flight.flightId)
        val runner = facade.getSearchDao()
        runner.scope.launch(runner.errorHandler) { FlightActionRunner(runner, flight) { onDismissed() }.run() }
    }

    suspend fun collectAirlineCodes(flight: Flight): List<String> {
        val codes = mutableListOf<String>()
        val offers = fetchOffers(flight)
        // A null route yields an empty list; segment codes come first, then price codes, and
        // duplicates are kept.
        val segments = (offers?.segments as List<FlightSegment>?).orEmpty()
        val prices = (offers?.prices as List<FlightSegment>?).orEmpty()
        segments.forEach { codes.add(it.airlineId) }
        prices.forEach { codes.add(it.airlineId) }
        return codes
    }

    suspend fun refreshLuggageIfStale() {
        val dao = facade.getDbHandler().getDatabase().getDirectFlightDao()
        val timestamp = dao.getTimeStamp()
        // Stale means no stored timestamp (0) or one more than a day old; e.g. a stamp from
        // yesterday at 09:00 is stale at 09:01 today.
        val isStale = timestamp == 0L || DateTime(timestamp).plus(Days.ONE).isBeforeNow
        if (isStale) {
            // The table is emptied before fetching, so a failed fetch leaves it empty until the
            // next call.
            dao.reset()
            val airlines = handLuggageService.fetchHandLuggage()
            // Null entries are skipped; an entry with a null airlineCode makes checkNotNull throw
            // and stops the loop part-way.
            airlines.filterNotNull().forEach { airline ->
                dao.insert(HandLuggage2(
                    checkNotNull(airline.airlineCode),
                    airline.airlineName,
                    airline.clicks,
                    airline.percentage,
                    airline.flightClass,
                    airline.measures,
                    airline.length,
                    airline.height,
                    airline.width,
                    airline.sizeSum,
                    airline.weight,
                    airline.urlDE,
                    airline.urlEN,
                ).also {
                    // Both tracking ids get the insert time in milliseconds, read separately, so
                    // they can differ by one.
                    it.clickTrackingId = System.currentTimeMillis()
                    it.percentageTrackingId = System.currentTimeMillis()
                })
            }
        }
    }

    /**
     * Returns measures text, weight text and the German URL; null when there are no codes, any
     * code has no luggage row, or the chosen row has neither measures nor weight.
     */
    suspend fun buildLuggageHint(flight: Flight): Triple<String, String?, String?>? {
        val airlineCodes = collectAirlineCodes(flight)
        if (airlineCodes.isEmpty()) return null
        val dao = facade.getDbHandler().getDatabase().getDirectFlightDao()
        val cachedLuggage = mutableListOf<HandLuggage2>()
        val iterator = airlineCodes.iterator()
        while (iterator.hasNext()) {
            val code = iterator.next()
            // containsKey is checked because only found rows are cached.
            val luggage = if (luggageByAirlineCode.containsKey(code)) {
                luggageByAirlineCode[code]
            } else {
                dao.findByAirlineCode(code)?.also { luggageByAirlineCode[code] = it }
            }
            if (luggage != null) {
                cachedLuggage.add(luggage)
            } else {
                // A single unknown airline cancels the whole hint rather than falling back to the
                // others.
                return null
            }
        }
        // Keeps the smallest sizeSum, the earlier entry on ties; compareValues ranks null below
        // any number, so a null sizeSum wins. Example: sums 115, 100, 100 pick the first 100.
        val smallest = cachedLuggage.reduce { a, b -> if (compareValues(a.sizeSum, b.sizeSum) > 0) b else a }
        // A weight of 0 counts as missing.
        val weightMissing = smallest.weight == null || smallest.weight == 0
        val measuresMissing = smallest.measures.isNullOrEmpty()
        if (measuresMissing && weightMissing) return null
        val weightText = smallest.weight.toString() + " kg"
        // With measures missing the first element is empty rather than null, e.g. weight 8 gives
        // ("", "8 kg", urlDE).
        return if (measuresMissing) {
            Triple("", weightText, smallest.urlDE)
        } else if (weightMissing) {
            Triple("${smallest.measures} cm", null, smallest.urlDE)
        } else {
            Triple("${smallest.measures} cm", weightText, smallest.urlDE)
        }
    }
}

/*
 * Runs one of several unrelated zero-argument actions, chosen by the integer kind and fed by the
 * single captured value. invoke casts captured to the type that kind needs, then does one of
 * these: hands back a list or an iterator, builds a type-system error type, logs a message, reads
 * a bundled asset, loads flight data from the Room database, constructs a view model, or fetches
 * fragment arguments. The instance holds only its two immutable fields, so each invoke stands
 * alone and can be repeated. Kinds 17 and 19 do their database reads synchronously on whichever
 * thread calls invoke.
 */
package app.flight.lambda

import android.content.res.AssetManager
import androidx.room.util.CursorUtil as CursorColumns
import androidx.room.RoomSQLiteQuery as SqlQuery
import app.locale.DbUtil as DbQueries
import app.logging.Logger2
import app.search.FlightCoroutineScope
import app.search.FlightDetailsLoader
import app.search.FlightSearchViewModel
import app.search.SearchRepository
import app.search.SearchSessionState
import app.flight.data.FlightSegment
import de.zalmebex.android.core.ui.common.TitledWebViewFragment
import de.zalmebex.android.flight.database.AppDatabase_Impl
import de.zalmebex.android.flight.ui.search.models.Flight
import heartbeat.SharedUtils
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import java.util.ArrayList
import java.util.UUID

/**
 * Each kind expects captured to be one specific type and casts it on invoke, so pairing a kind
 * with the wrong captured value throws ClassCastException only when invoked. Any kind not listed
 * returns null.
 */
class FlightLambda(
        @JvmField val captured: Any?,
        @JvmField val kind: Int,
    ) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Dispatch is a single when on kind with no fallthrough, and each branch returns directly, so
     * the result type depends on the kind. For example, kind 7 yields an Iterator, kind 16 a
     * String, kind 19 an ArrayList<Flight>, and kinds 14 and 15 Unit. Kinds 2 to 6, 9, 10, 12 and
     * 13 all reach the else branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                // The cast hands back the captured list itself, not a copy, so changes made by the
                // caller are seen by every other holder of that list.
                return captured as ArrayList<*>
            }
            7 -> {
                val bleHeaders = captured as Array<*>
                // Array.iterator walks the elements in index order. An empty array gives an
                // iterator whose hasNext is false at once.
                return bleHeaders.iterator()
            }
            8 -> {
                val types = captured as Iterable<*>
                // This delegates to the captured Iterable, so whether the iterator supports remove
                // depends on the concrete collection behind it.
                return types.iterator()
            }
            11 -> {
                val erased = captured as TypeParameterUpperBoundEraser
                // This builds an error type of kind CANNOT_COMPUTE_ERASED_BOUND instead of
                // computing a real bound. The eraser's toString is passed as the formatting
                // argument, and nothing is thrown here.
                return ErrorUtils.createErrorType(
                        ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND,
                        erased.toString(),
                    )
            }
            14 -> {
                val trackID = captured as UUID
                // The id is only logged. The branch yields Unit so that it still fits the Any?
                // return type.
                Logger2.debug("snowplow track id = $trackID")
                return Unit
            }
            15 -> {
                // The cast sits inside the string template, so a captured value that is not a
                // String throws before anything is logged.
                Logger2.warn("tracking <<${captured as String}>> is disabled!")
                return Unit
            }
            16 -> {
                val assetManager = captured as AssetManager
                // This reads the whole asset into one String. If the asset is missing, open throws
                // an IOException. The use call closes the reader even if reading fails, and
                // bufferedReader with no charset decodes as UTF-8.
                return assetManager.open("searchRegions/SearchRegions.json").bufferedReader().use { it.readText() }
            }
            17 -> {
                val lookUpBlock = captured as FlightCoroutineScope
                val flight = lookUpBlock.flight
                val searchId = flight.searchId
                val flightId = flight.flightId
                // The lookup needs both ids. If either is null, the branch returns null without
                // touching the database. A null result from the DAO also passes through the safe
                // call as null.
                return if (searchId == null || flightId == null)
                    null
                else
                    lookUpBlock.repository.component
                            .getDbHandler()
                            .getDatabase()
                            .getFlightDao()
                            .findFlightDetails(searchId, flightId)
                            ?.apply {
                                // Segments and prices are each replaced by whatever
                                // resolveAirports returns for them, using the same scope. The
                                // casts to List<FlightSegment> are unchecked, so a wrong element
                                // type fails only when an element is used later.
                                this.segments = FlightDetailsLoader.resolveAirports(
                                    lookUpBlock,
                                    this.segments as List<FlightSegment>,
                                )
                                this.prices = FlightDetailsLoader.resolveAirports(
                                    lookUpBlock,
                                    this.prices as List<FlightSegment>,
                                )
                            }
            }
            18 -> {
                val vm = captured as FlightSearchViewModel
                val flightModel = vm.flightModel
                val reactiveFlightModel = vm.localeAwareScope
                // This returns a new view model, not the captured one. Only the old instance's
                // flightModel and localeAwareScope are passed on.
                return FlightSearchViewModel(flightModel, reactiveFlightModel)
            }
            19 -> {
                // saved flights that have a price alert
                val holder = captured as SearchSessionState
                // The dispatcher from the session's component supplies the Room database used
                // below. holder.component must be a SearchRepository, or this cast throws
                // ClassCastException.
                val dao = SearchRepository.getDispatcher(holder.component as SearchRepository)
                val converters = dao.typeConverters
                // The SQL has no placeholders, so it takes zero bind arguments. The query object
                // comes from Room's pool and must be released, which the finally block does on
                // every path.
                val query = SqlQuery.acquire(
                        "select * from Flight where isSaved == 1 and (priceAlertId is not null)", 0)
                val db = dao.__db as AppDatabase_Impl
                // This check must come before the query. It throws IllegalStateException if the
                // current thread is inside a suspending Room transaction, so no cursor is opened
                // in that case.
                db.assertNotSuspendingTransaction()
                val cursor = DbQueries.query(db, query, false)
                val list: ArrayList<Flight>
                try {
                    // Every column index is resolved once, before the loop. getColumnIndexOrThrow
                    // throws IllegalArgumentException if a name is missing from the result set,
                    // and the finally block still closes the cursor and releases the query.
                    val clusterKeySmallColumn = CursorColumns.getColumnIndexOrThrow(cursor, "clusterKeySmall")
                    val searchIdColumn = CursorColumns.getColumnIndexOrThrow(cursor, "searchId")
                    val cheapestOfferIdColumn = CursorColumns.getColumnIndexOrThrow(cursor, "cheapestOfferId")
                    val outboundStartAirportIataColumn = CursorColumns.getColumnIndexOrThrow(cursor, "outboundStartAirportIata")
                    val outboundStartDateColumn = CursorColumns.getColumnIndexOrThrow(cursor, "outboundStartDate")
                    val outboundStartTimeColumn = CursorColumns.getColumnIndexOrThrow(cursor, "outboundStartTime")
                    val outboundAirlineIdColumn = CursorColumns.getColumnIndexOrThrow(cursor, "outboundAirlineId")
                    val outboundDurationColumn = CursorColumns.getColumnIndexOrThrow(cursor, "outboundDuration")
                    val outboundArrivalAirportIataColumn = CursorColumns.getColumnIndexOrThrow(cursor, "outboundArrivalAirportIata")
                    val outboundArrivalDateColumn = CursorColumns.getColumnIndexOrThrow(cursor, "outboundArrivalDate")
                    val outboundArrivalTimeColumn = CursorColumns.getColumnIndexOrThrow(cursor, "outboundArrivalTime")
                    val outboundStopsColumn = CursorColumns.getColumnIndexOrThrow(cursor, "outboundStops")
                    val outboundStopsDurationColumn = CursorColumns.getColumnIndexOrThrow(cursor, "outboundStopsDuration")
                    val outboundAirlinesCountColumn = CursorColumns.getColumnIndexOrThrow(cursor, "outboundAirlinesCount")
                    val returnStartAirportIataColumn = CursorColumns.getColumnIndexOrThrow(cursor, "returnStartAirportIata")
                    val returnStartDateColumn = CursorColumns.getColumnIndexOrThrow(cursor, "returnStartDate")
                    val returnStartTimeColumn = CursorColumns.getColumnIndexOrThrow(cursor, "returnStartTime")
                    val returnAirlineIdColumn = CursorColumns.getColumnIndexOrThrow(cursor, "returnAirlineId")
                    val returnDurationColumn = CursorColumns.getColumnIndexOrThrow(cursor, "returnDuration")
                    val returnArrivalAirportIataColumn = CursorColumns.getColumnIndexOrThrow(cursor, "returnArrivalAirportIata")
                    val returnArrivalDateColumn = CursorColumns.getColumnIndexOrThrow(cursor, "returnArrivalDate")
                    val returnArrivalTimeColumn = CursorColumns.getColumnIndexOrThrow(cursor, "returnArrivalTime")
                    val returnStopsColumn = CursorColumns.getColumnIndexOrThrow(cursor, "returnStops")
                    val returnStopsDurationColumn = CursorColumns.getColumnIndexOrThrow(cursor, "returnStopsDuration")
                    val returnAirlinesCountColumn = CursorColumns.getColumnIndexOrThrow(cursor, "returnAirlinesCount")
                    val co2EmissionColumn = CursorColumns.getColumnIndexOrThrow(cursor, "co2Emission")
                    val flightIdColumn = CursorColumns.getColumnIndexOrThrow(cursor, "flightId")
                    val isSavedColumn = CursorColumns.getColumnIndexOrThrow(cursor, "isSaved")
                    val scoreColumn = CursorColumns.getColumnIndexOrThrow(cursor, "score")
                    val cheapestPriceColumn = CursorColumns.getColumnIndexOrThrow(cursor, "cheapestPrice")
                    val totalDurationColumn = CursorColumns.getColumnIndexOrThrow(cursor, "totalDuration")
                    val priceAlertIdColumn = CursorColumns.getColumnIndexOrThrow(cursor, "priceAlertId")
                    val referencePriceColumn = CursorColumns.getColumnIndexOrThrow(cursor, "referencePrice")
                    val lastHistoryPriceColumn = CursorColumns.getColumnIndexOrThrow(cursor, "lastHistoryPrice")
                    val historyPriceUpdatedAtColumn = CursorColumns.getColumnIndexOrThrow(cursor, "historyPriceUpdatedAt")
                    val isFlexRebookingColumn = CursorColumns.getColumnIndexOrThrow(cursor, "isFlexRebooking")
                    val co2EmissionPercentageColumn = CursorColumns.getColumnIndexOrThrow(cursor, "co2EmissionPercentage")
                    val handLuggageColumn = CursorColumns.getColumnIndexOrThrow(cursor, "handLuggage")
                    // The list is presized to the row count. With no matching rows the loop body
                    // never runs, and an empty list is returned.
                    list = ArrayList(cursor.count)
                    // The cursor starts before the first row, so moveToNext visits every row,
                    // including the first, exactly once and returns false after the last.
                    while (cursor.moveToNext()) {
                        val clusterKeySmall = cursor.getString(clusterKeySmallColumn)
                        // Nullable columns are checked with isNull first, because the primitive
                        // getters have no way to express SQL NULL. Columns read without this check
                        // are treated as always holding a value.
                        val searchId = if (cursor.isNull(searchIdColumn)) null else cursor.getLong(searchIdColumn)
                        val cheapestOfferId =
                                if (cursor.isNull(cheapestOfferIdColumn)) null else cursor.getLong(cheapestOfferIdColumn)
                        val outboundStartAirportIata = cursor.getString(outboundStartAirportIataColumn)
                        // The outbound start and arrival dates are required. If the stored value
                        // is NULL or toDate returns null, the whole read aborts with
                        // IllegalStateException. The return dates further down are allowed to stay
                        // null.
                        val outboundStartDate = SharedUtils.toDate(
                                if (cursor.isNull(outboundStartDateColumn)) null else cursor.getLong(outboundStartDateColumn))
                                ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val outboundStartTime = cursor.getLong(outboundStartTimeColumn)
                        val outboundAirlineId = cursor.getString(outboundAirlineIdColumn)
                        val outboundDuration = cursor.getLong(outboundDurationColumn)
                        val outboundArrivalAirportIata = cursor.getString(outboundArrivalAirportIataColumn)
                        val outboundArrivalDate = SharedUtils.toDate(
                                if (cursor.isNull(outboundArrivalDateColumn)) null else cursor.getLong(outboundArrivalDateColumn))
                                ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val outboundArrivalTime = cursor.getLong(outboundArrivalTimeColumn)
                        val outboundStops = cursor.getInt(outboundStopsColumn)
                        val outboundStopsDuration =
                                if (cursor.isNull(outboundStopsDurationColumn)) null else cursor.getLong(outboundStopsDurationColumn)
                        val outboundAirlinesCount = cursor.getInt(outboundAirlinesCountColumn)
                        val returnStartAirportIata =
                                if (cursor.isNull(returnStartAirportIataColumn)) null else cursor.getString(returnStartAirportIataColumn)
                        val returnStartDate = SharedUtils.toDate(
                                if (cursor.isNull(returnStartDateColumn)) null else cursor.getLong(returnStartDateColumn))
                        val returnStartTime =
                                if (cursor.isNull(returnStartTimeColumn)) null else cursor.getLong(returnStartTimeColumn)
                        val returnAirlineId =
                                if (cursor.isNull(returnAirlineIdColumn)) null else cursor.getString(returnAirlineIdColumn)
                        val returnDuration =
                                if (cursor.isNull(returnDurationColumn)) null else cursor.getLong(returnDurationColumn)
                        val returnArrivalAirportIata =
                                if (cursor.isNull(returnArrivalAirportIataColumn)) null else cursor.getString(returnArrivalAirportIataColumn)
                        val returnArrivalDate = SharedUtils.toDate(
                                if (cursor.isNull(returnArrivalDateColumn)) null else cursor.getLong(returnArrivalDateColumn))
                        val returnArrivalTime =
                                if (cursor.isNull(returnArrivalTimeColumn)) null else cursor.getLong(returnArrivalTimeColumn)
                        val returnStops =
                                if (cursor.isNull(returnStopsColumn)) null else cursor.getInt(returnStopsColumn)
                        val returnStopsDuration =
                                if (cursor.isNull(returnStopsDurationColumn)) null else cursor.getLong(returnStopsDurationColumn)
                        val returnAirlinesCount =
                                if (cursor.isNull(returnAirlinesCountColumn)) null else cursor.getInt(returnAirlinesCountColumn)
                        val co2Emission =
                                if (cursor.isNull(co2EmissionColumn)) null else cursor.getDouble(co2EmissionColumn)
                        // Every column up to co2Emission goes through the constructor, and the
                        // rest are set as properties afterwards. The arguments here must match the
                        // Flight constructor's parameter order exactly, since many neighbouring
                        // parameters share a type and a swap would still compile.
                        val flight = Flight(clusterKeySmall, searchId, cheapestOfferId, outboundStartAirportIata,
                                outboundStartDate, outboundStartTime, outboundAirlineId, outboundDuration,
                                outboundArrivalAirportIata, outboundArrivalDate, outboundArrivalTime, outboundStops,
                                outboundStopsDuration, outboundAirlinesCount, returnStartAirportIata, returnStartDate,
                                returnStartTime, returnAirlineId, returnDuration, returnArrivalAirportIata,
                                returnArrivalDate, returnArrivalTime, returnStops, returnStopsDuration,
                                returnAirlinesCount, co2Emission)
                        flight.flightId = if (cursor.isNull(flightIdColumn)) null else cursor.getLong(flightIdColumn)
                        // An integer column becomes a boolean by comparing it with zero, so any
                        // nonzero stored value, such as 1 or 2, reads as true. The same rule
                        // applies further down to isFavorite.
                        flight.isRefundable = cursor.getInt(isSavedColumn) != 0
                        flight.priceAmount = cursor.getDouble(scoreColumn)
                        flight.priceDelta =
                                if (cursor.isNull(cheapestPriceColumn)) null else cursor.getDouble(cheapestPriceColumn)
                        flight.totalDuration = cursor.getLong(totalDurationColumn)
                        flight.note =
                                if (cursor.isNull(priceAlertIdColumn)) null else cursor.getString(priceAlertIdColumn)
                        flight.co2Reference =
                                if (cursor.isNull(referencePriceColumn)) null else cursor.getDouble(referencePriceColumn)
                        flight.co2Average =
                                if (cursor.isNull(lastHistoryPriceColumn)) null else cursor.getDouble(lastHistoryPriceColumn)
                        // A NULL update time leaves lastUpdatedAt null. Unlike the two outbound
                        // dates, this date is not required.
                        flight.lastUpdatedAt = SharedUtils.toDate(
                                if (cursor.isNull(historyPriceUpdatedAtColumn)) null else cursor.getLong(historyPriceUpdatedAtColumn))
                        flight.isFavorite = cursor.getInt(isFlexRebookingColumn) != 0
                        flight.stopsCount =
                                if (cursor.isNull(co2EmissionPercentageColumn)) null else cursor.getInt(co2EmissionPercentageColumn)
                        flight.returnStopsCount =
                                if (cursor.isNull(handLuggageColumn)) null else cursor.getInt(handLuggageColumn)
                        list.add(flight)
                    }
                } finally {
                    // This runs both on success and on any exception thrown above. It closes the
                    // cursor first and then returns the query object to Room's pool.
                    cursor.close()
                    query.release()
                }
                // This line is reached only when every row was read. A failure in any row throws,
                // and the rows already collected are discarded.
                return list
            }
            20 -> {
                val fragment = captured as TitledWebViewFragment
                val arg = fragment.arguments
                // Fragment.arguments is null when no bundle was ever set. This branch treats that
                // case as an error and throws, rather than returning null.
                return arg ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            else -> {
                // A null result here looks the same as kind 17 finding no flight details. Callers
                // cannot tell an unknown kind from a missing flight by the result alone.
                return null
            }
        }
    }
}

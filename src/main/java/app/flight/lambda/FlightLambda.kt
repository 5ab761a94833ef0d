package app.flight.lambda

import android.content.res.AssetManager
import androidx.room.util.CursorUtil as CursorColumns
import app.compare.KindComparator
import app.converters.DateConverter
import app.db.SqlQuery
import app.db.TrainOfferDao
import app.errors.ErrorWrapper
import app.locator.DaoLocator
import app.logging.Logger2
import app.reflection.AlertItem
import app.reflection.AlertLambda
import app.reflection.Bundle_Kt
import app.coroutines2.ContinuationLambda
import app.reflection.FilterContract
import app.reflection.FilterLambda
import app.reflection.FlightItem
import app.reflection.FlightLambda3
import app.reflection.PriceLambda
import app.reflection.PriceRequest
import app.reflection.PriceResult
import app.reflection.PropertyHolder
import app.reflection.Renderers
import app.reflection.SearchItem
import app.reflection.SearchLambda
import app.reflection.SearchLambda2
import app.reflection.SearchRequest
import app.reflection.SignatureMapper
import app.scopes.ClassScopeHolder
import app.scopes.ScopeHolder
import app.search.AirportLookupBlock
import app.search.FlightContextHolder
import app.search.FlightDetailsLoader
import app.search.FlightSearchViewModel
import app.search.SearchRepository
import app.search.SearchSessionState
import app.sqlite.SqliteCallback
import app.sqlite.SqliteFactory
import app.sqlite.SqliteHelper
import app.types.SortingComparator
import app.util.DbQueries
import app.util.toEpochMillis
import de.zalmebex.android.core.ui.common.TitledWebViewFragment
import de.zalmebex.android.flight.database.AppDatabase_Impl
import de.zalmebex.android.flight.ui.search.models.Flight
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.computeConstructorTypeParameters
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.getName
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.reflect.jvm.internal.impl.types.starProjectionType
import org.joda.time.LocalDateTime
import java.util.ArrayList
import java.util.Date
import java.util.UUID

/**
 * Each kind expects captured to be one specific type and casts it on invoke, so pairing a kind
 * with the wrong captured value throws ClassCastException only when invoked. Any kind not listed
 * from 0 to 28, negatives included, falls through to property resolution.
 */
class FlightLambda(
        @JvmField val captured: Any?,
        @JvmField val kind: Int,
    ) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val holder = captured as ButtonViewHolder
                // The preference value is read as any Number and widened to Long, so an Int-typed
                // stored value also works.
                val timestamp = (holder.timestampPreference.get(ButtonViewHolder.delegatedProperties[9]) as Number).toLong()
                // one week after the stored timestamp
                val date = LocalDateTime.fromDateFields(Date(timestamp)).plusDays(7)
                // plusDays adds calendar days in local time, not a fixed 604,800,000 ms. Across a
                // daylight-saving change the span in milliseconds differs by the shift.
                return date.toEpochMillis()
            }
            1 -> {
                val abc = captured as ArrayList<*>
                return abc
            }
            2 -> {
                val holder = captured as ScopeHolder
                val typeRefiner = holder.typeRefiner
                val classDescriptor = holder.classDescriptor
                return typeRefiner.refineSupertypes(classDescriptor)
            }
            3 -> {
                val classToExtractFrom = captured as DeserializedClassDescriptor
                return classToExtractFrom.computeConstructorTypeParameters()
            }
            4 -> {
                val holder = captured as ClassScopeHolder
                // A hash set, so a name found in several supertypes, or both inherited and
                // declared, appears once.
                val names = hashSetOf<Name>()
                // Only functions and properties of supertypes count. Classifiers and other
                // descriptors contributed by those scopes are skipped.
                for (type in holder.classDescriptor.typeConstructor.supertypes) {
                    for (descriptor in type.memberScope.getContributedDescriptors()) {
                        if (descriptor is SimpleFunctionDescriptor || descriptor is PropertyDescriptor) {
                            names.add(descriptor.name)
                        }
                    }
                }
                // Declared names come from the class proto through the name resolver, so members
                // are collected without being deserialized.
                for (functionProto in holder.classDescriptor.classProto.functionList) {
                    val name = holder.classDescriptor.c.nameResolver.getName(functionProto.name)
                    names.add(name)
                }
                for (propertyProto in holder.classDescriptor.classProto.propertyList) {
                    val name = holder.classDescriptor.c.nameResolver.getName(propertyProto.name)
                    names.add(name)
                }
                return names + names
            }
            5 -> {
                val scope = captured as DeserializedMemberScope
                val names = scope.getNonDeclaredClassifierNames()
                // If getNonDeclaredClassifierNames returns null, the result is null. Otherwise it
                // is the union of class names, type alias names and those names.
                return names?.let {
                    val first = scope.classNames
                    val second = scope.impl.typeAliasNames
                    val third = first+second
                    val fourth = third+names
                    fourth
                }
            }
            6 -> {
                val dao = captured as TrainOfferDao
                return dao.createStatement()
            }
            7 -> {
                val bleHeaders = captured as Array<*>
                return bleHeaders.iterator()
            }
            8 -> {
                val types = captured as Iterable<*>
                return types.iterator()
            }
            9 -> {
                val abstractTypeConstructor = captured as AbstractTypeConstructor
                val specialSupertypes = abstractTypeConstructor.computeSupertypes()
                return SortingComparator(specialSupertypes)
            }
            10 -> {
                val impl = captured as StarProjectionImpl
                val typeParameter = impl.typeParameter
                return typeParameter.starProjectionType()
            }
            11 -> {
                val erased = captured as TypeParameterUpperBoundEraser
                return ErrorUtils.createErrorType(
                        ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND,
                        erased.toString(),
                    )
            }
            12 -> {
                val controller = captured as NewCapturedTypeConstructor
                // Returns null when no supertypesComputation is set, and the computation itself is
                // not run in that case.
                return controller.supertypesComputation?.invoke()
            }
            13 -> {
                val factory = captured as SqliteFactory
                val configuration = factory.name
                // Every invocation builds a fresh callback and a new helper. Two invocations do
                // not share a helper.
                val callback = SqliteCallback()
                callback.database = null
                val c = callback
                val openHelperFactory = factory.callback
                val context = factory.context
                val mSdkHelper = SqliteHelper(context, configuration, c, openHelperFactory)
                // The helper copies the write-ahead-logging setting from the factory, so the
                // factory's flag decides the journal mode.
                mSdkHelper.setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled)
                return mSdkHelper
            }
            14 -> {
                val trackID = captured as UUID
                Logger2.debug("snowplow track id = $trackID")
                // Unit is returned so this kind still produces a value like the others.
                return Unit
            }
            15 -> {
                Logger2.warn("tracking <<${captured as String}>> is disabled!")
                return Unit
            }
            16 -> {
                val assetManager = captured as AssetManager
                // The whole asset is read into one string. use closes the reader even if reading
                // fails, and a missing asset throws when opened.
                return assetManager.open("searchRegions/SearchRegions.json").bufferedReader().use { it.readText() }
            }
            17 -> {
                val lookUpBlock = captured as AirportLookupBlock
                val flight = lookUpBlock.flight
                val searchId = flight.searchId
                val flightId = flight.flightId
                // Returns null when either id is missing and also when no details row is found.
                return if (searchId == null || flightId == null)
                    null
                else
                    (lookUpBlock.session.viewModel as FlightSearchViewModel)
                            .flightModel
                            .storage()
                            .database()
                            .flightDao()
                            .findFlightDetails(searchId, flightId)
                            ?.apply {
                                // Segments are resolved before prices, and both replace the fields
                                // on the loaded row.
                                this.segments = FlightDetailsLoader.resolve(
                                    lookUpBlock,
                                    this.segments,
                                )
                                this.prices = FlightDetailsLoader.resolve(
                                    lookUpBlock,
                                    this.prices,
                                )
                            }
            }
            18 -> {
                val vm = captured as FlightSearchViewModel
                val flightModel = vm.flightModel
                val reactiveFlightModel = vm.reactiveFlightModel
                // Bundles both models from the same view model, so the holder sees the same
                // instances the view model holds.
                return FlightContextHolder(flightModel, reactiveFlightModel)
            }
            19 -> {
                // saved flights that have a price alert
                val holder = captured as SearchSessionState
                val dao = DaoLocator.flightDao(holder.component as SearchRepository)
                val converters = dao.converters
                val query = SqlQuery.acquire(0,
                        "select * from Flight where isSaved == 1 and (priceAlertId is not null)")
                val db = dao.database as AppDatabase_Impl
                // The query blocks the calling thread, so this check runs before the cursor is
                // opened.
                db.assertNotSuspendingTransaction()
                val cursor = DbQueries.query(db, query, false)
                val list: ArrayList<Flight>
                try {
                    // Every column is resolved before the first row is read. If the table lacks
                    // any of them, the load fails up front and no flights are returned.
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
                    // Sized to the row count so adding the rows does not regrow the list.
                    list = ArrayList(cursor.count)
                    while (cursor.moveToNext()) {
                        val clusterKeySmall = cursor.getString(clusterKeySmallColumn)
                        val searchId = if (cursor.isNull(searchIdColumn)) null else cursor.getLong(searchIdColumn)
                        val cheapestOfferId =
                                if (cursor.isNull(cheapestOfferIdColumn)) null else cursor.getLong(cheapestOfferIdColumn)
                        val outboundStartAirportIata = cursor.getString(outboundStartAirportIataColumn)
                        // Outbound dates are required. A NULL aborts the whole load with
                        // IllegalStateException, and the finally block still closes the cursor and
                        // releases the query.
                        val outboundStartDate = DateConverter.fromTimestamp(
                                if (cursor.isNull(outboundStartDateColumn)) null else cursor.getLong(outboundStartDateColumn))
                                ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val outboundStartTime = cursor.getLong(outboundStartTimeColumn)
                        val outboundAirlineId = cursor.getString(outboundAirlineIdColumn)
                        val outboundDuration = cursor.getLong(outboundDurationColumn)
                        val outboundArrivalAirportIata = cursor.getString(outboundArrivalAirportIataColumn)
                        val outboundArrivalDate = DateConverter.fromTimestamp(
                                if (cursor.isNull(outboundArrivalDateColumn)) null else cursor.getLong(outboundArrivalDateColumn))
                                ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val outboundArrivalTime = cursor.getLong(outboundArrivalTimeColumn)
                        val outboundStops = cursor.getInt(outboundStopsColumn)
                        val outboundStopsDuration =
                                if (cursor.isNull(outboundStopsDurationColumn)) null else cursor.getLong(outboundStopsDurationColumn)
                        val outboundAirlinesCount = cursor.getInt(outboundAirlinesCountColumn)
                        val returnStartAirportIata =
                                if (cursor.isNull(returnStartAirportIataColumn)) null else cursor.getString(returnStartAirportIataColumn)
                        // The return-leg columns are read as nullable, so rows without a return
                        // leg load with those fields null.
                        val returnStartDate = DateConverter.fromTimestamp(
                                if (cursor.isNull(returnStartDateColumn)) null else cursor.getLong(returnStartDateColumn))
                        val returnStartTime =
                                if (cursor.isNull(returnStartTimeColumn)) null else cursor.getLong(returnStartTimeColumn)
                        val returnAirlineId =
                                if (cursor.isNull(returnAirlineIdColumn)) null else cursor.getString(returnAirlineIdColumn)
                        val returnDuration =
                                if (cursor.isNull(returnDurationColumn)) null else cursor.getLong(returnDurationColumn)
                        val returnArrivalAirportIata =
                                if (cursor.isNull(returnArrivalAirportIataColumn)) null else cursor.getString(returnArrivalAirportIataColumn)
                        val returnArrivalDate = DateConverter.fromTimestamp(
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
                        // The constructor takes only the first 26 columns. The remaining columns
                        // are assigned as properties afterwards.
                        val flight = Flight(clusterKeySmall, searchId, cheapestOfferId, outboundStartAirportIata,
                                outboundStartDate, outboundStartTime, outboundAirlineId, outboundDuration,
                                outboundArrivalAirportIata, outboundArrivalDate, outboundArrivalTime, outboundStops,
                                outboundStopsDuration, outboundAirlinesCount, returnStartAirportIata, returnStartDate,
                                returnStartTime, returnAirlineId, returnDuration, returnArrivalAirportIata,
                                returnArrivalDate, returnArrivalTime, returnStops, returnStopsDuration,
                                returnAirlinesCount, co2Emission)
                        flight.flightId = if (cursor.isNull(flightIdColumn)) null else cursor.getLong(flightIdColumn)
                        // Booleans are stored as integers, and any nonzero value reads as true.
                        flight.isSaved = cursor.getInt(isSavedColumn) != 0
                        flight.score = cursor.getDouble(scoreColumn)
                        flight.cheapestPrice =
                                if (cursor.isNull(cheapestPriceColumn)) null else cursor.getDouble(cheapestPriceColumn)
                        flight.totalDuration = cursor.getLong(totalDurationColumn)
                        flight.priceAlertId =
                                if (cursor.isNull(priceAlertIdColumn)) null else cursor.getString(priceAlertIdColumn)
                        flight.referencePrice =
                                if (cursor.isNull(referencePriceColumn)) null else cursor.getDouble(referencePriceColumn)
                        flight.lastHistoryPrice =
                                if (cursor.isNull(lastHistoryPriceColumn)) null else cursor.getDouble(lastHistoryPriceColumn)
                        flight.historyPriceUpdatedAt = DateConverter.fromTimestamp(
                                if (cursor.isNull(historyPriceUpdatedAtColumn)) null else cursor.getLong(historyPriceUpdatedAtColumn))
                        flight.isFlexRebooking = cursor.getInt(isFlexRebookingColumn) != 0
                        flight.co2EmissionPercentage =
                                if (cursor.isNull(co2EmissionPercentageColumn)) null else cursor.getInt(co2EmissionPercentageColumn)
                        flight.handLuggage =
                                if (cursor.isNull(handLuggageColumn)) null else cursor.getInt(handLuggageColumn)
                        list.add(flight)
                    }
                } finally {
                    // Runs on success and on any exception. The cursor is closed before the query
                    // is released back.
                    cursor.close()
                    query.release()
                }
                return list
            }
            20 -> {
                val fragment = captured as TitledWebViewFragment
                val arg = fragment.arguments
                // Throws instead of returning null, so callers never see absent arguments.
                return arg ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            21 -> {
                val get = (captured as ContinuationLambda).getJClass()
                // The class comes from the captured ContinuationLambda and is passed on to
                // Bundle_Kt.of.
                return Bundle_Kt.of(get)
            }
            22 -> {
                return FilterLambda(captured as FilterContract)
            }
            23 -> {
                val get = captured as SearchItem
                return SearchLambda(get)
            }
            24 -> {
                return SearchLambda2(captured as SearchRequest)
            }
            25 -> {
                return FlightLambda3(captured as FlightItem)
            }
            26 -> {
                val get = captured as AlertItem
                return AlertLambda.create(get.getJClass())
            }
            27 -> {
                val get = captured as PriceRequest
                // The second argument is true here for a request and false in kind 28 for a
                // result.
                return PriceLambda.create(get,true)
            }
            28 -> {
                val get = captured as PriceResult
                return PriceLambda.create(get,false)
            }
            else -> {
                val holder = captured as PropertyHolder
                val container = holder.container
                val name = holder.name
                val signature = holder.signature
                // A signature matching localPropertySignature names a local property by the index
                // in its first group. Any other signature is resolved by property name and then by
                // an exact match of the mapped JVM signature.
                val match = ContinuationLambda.localPropertySignature.matchEntire(signature)
                val descriptor: PropertyDescriptor
                if (match != null) {
                    val index = match.groupValues[1]
                    // toInt can throw NumberFormatException if the captured group is not a decimal
                    // integer that fits an Int.
                    descriptor = container.getLocalProperty(index.toInt())
                            ?: throw ErrorWrapper("Local property #$index not found in ${container.getJClass()}", 3)
                } else {
                    val properties = container.getProperties(Name.identifier(name))
                            .filter { SignatureMapper.mapPropertySignature(it).asString() == signature }
                    if (properties.isEmpty()) {
                        throw ErrorWrapper(
                                "Property '$name' (JVM signature: $signature) not resolved in $container",
                                3
                        )
                    }
                    // Several properties can share both name and signature. They are grouped by
                    // visibility, the groups are ordered with KindComparator(14), and the last
                    // group must hold exactly one property or the lookup fails.
                    descriptor = if (properties.size != 1) {
                        // keep only the group with the last visibility in sort order
                        val candidates = properties
                                .groupBy { it.visibility }
                                .toSortedMap(KindComparator(14))
                                .values
                                .last()
                        if (candidates.size != 1) {
                            // The error lists every property with this name, not just the
                            // signature matches, so the message shows what was available.
                            val allMembers = container.getProperties(Name.identifier(name))
                                    .joinToString("\n", transform = Renderers.propertyLine)
                            throw ErrorWrapper(
                                    "Property '$name' (JVM signature: $signature) not resolved in $container:" +
                                            (if (allMembers.length == 0) " no members found" else "\n" + allMembers),
                                    3
                            )
                        }
                        candidates.first()
                    } else {
                        properties.single()
                    }
                }
                return descriptor
            }
        }
    }
}

package app.flight.lambda

import app.compare.KindComparator
import app.converters.DateConverter
import app.db.SqlQuery
import app.db.TrainOfferDao
import app.errors.ErrorWrapper
import app.locator.DaoLocator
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
import app.sqlite.SqliteCallback
import app.sqlite.SqliteFactory
import app.sqlite.SqliteHelper
import app.types.SortingComparator
import app.util.DbQueries
import app.util.toEpochMillis
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.computeConstructorTypeParameters
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.getName
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.starProjectionType
import org.joda.time.LocalDateTime
import java.util.Date

/**
 * Kinds moved here unchanged from FlightLambda that nothing in the app builds: outlined library code
 * (kotlin-reflect's descriptor and type internals, Room's framework open helper) and holders under
 * names that neither the tree nor a served jar holds. They reach private, protected or internal
 * members, so this file stays out of the build and FlightLambda builds without them.
 */
internal abstract class LibraryOutlines {

    /** FlightLambda's outlined kinds; captured and kind are as there. */
    abstract class FlightLambda(val captured: Any?, val kind: Int) {
    fun invoke(): Any? {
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
}

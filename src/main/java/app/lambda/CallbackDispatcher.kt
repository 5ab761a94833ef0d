/*
 * Routes a one-argument callback to one of many fixed bodies chosen by an integer kind, so one
 * class serves as many distinct function objects. Each call casts the stored receiver and the
 * argument to the types that kind expects, then calls that receiver's own methods. Many kinds
 * handle a Throwable: they log it through Logger2 and pass it to the receiver's exception logger,
 * and most of those then put a new CoroutineScope, built from the receiver's current background
 * context, into a field on the receiver. The other kinds do lookups, type operations, continuation
 * resumption or request building.
 */
package app.lambda

import app.analytics2.Address2
import app.analytics2.ReportQueue
import price.preview.ChartResult
import app.data.SearchFilter
import app.geocode.LocationScope
import app.locale.ExceptionLogger
import app.logging.Logger2
import app.consent.ServiceComponent as MainViewHolder
import app.nearby.ErrorHandlerState
import app.network.RequestContext
import app.pricealert.PriceAlertRepository2
import app.pricealert.PriceAlertSubscriptionLogic
import app.search.FlightCoroutineScope
import app.search.FlightSearchViewModel
import app.search.HandLuggageFetcher
import app.search.SearchFlightsService
import app.search.SearchRepository
import app.search.SearchSessionState
import app.tracking2.AnalyticsTracker
import app.tracking4.CampaignTracker
import com.beust.klaxon.Klaxon
import de.zalmebex.android.flight.ui.search.models.Search
import android.location.Address
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AbstractDeserializedPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer
import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

// One Function1 shared by many lambdas: [kind] selects the body, [target] is the captured receiver.
class CallbackDispatcher(
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Every branch casts with as, so a target or argument of the wrong type throws
     * ClassCastException instead of returning null. Kinds with no branch of their own, such as 14,
     * 18, 20 or 21, reach the else branch.
     */
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        // Yields the first package fragment for the name, or null when the returned list is empty.
        0 -> (target as AbstractDeserializedPackageFragmentProvider).getPackageFragments(p1 as FqName).firstOrNull()
        1 -> (target as ClassDeserializer).deserializeClass(p1 as ClassId, null)
        // Keeps a collection that contains itself from recursing when its elements are printed: an
        // element identical to the collection prints as the placeholder text.
        2 -> if (p1 === target) "(this Collection)" else p1.toString()
        3 -> (target as IntersectionTypeConstructor).refine(p1 as KotlinTypeRefiner).createType()
        // Applies the stored function to the type and returns the result's text form.
        4 -> (target as Function1<KotlinType, KotlinType>).invoke(p1 as KotlinType).toString()
        // The argument must be a Pair; its two parts are unpacked and passed to the eraser.
        5 -> { val (t, e) = p1 as Pair<TypeParameterDescriptor, ErasureTypeAttributes>
            (target as TypeParameterUpperBoundEraser).getErasedUpperBound(t, e) }
        // Runs the validator on the search and only then reads its result, so evaluate must come
        // first to set that result.
        6 -> { val validator = (target as SearchFilter).filter
            validator.evaluate(p1 as Search); validator.result }
        // Membership test on the stored list, returning a Boolean.
        7 -> (target as ArrayList<Search>).contains(p1 as Search)
        // Pattern shared by the error kinds: log the text, forward the throwable, then store a
        // fresh scope on the receiver so later work runs in a new scope built from its background
        // context.
        8 -> { val it = p1 as Throwable; Logger2.log("Exception: $it")
            ((target as MainViewHolder).repository as ExceptionLogger).log(it); target.scope = CoroutineScope(target.getCurrentBackgroundContext()); Unit }
        9 -> { val it = p1 as Throwable; Logger2.log("Exception: $it")
            ((target as AnalyticsTracker).tracker as ExceptionLogger).log(it); target.scope = CoroutineScope(target.getCurrentBackgroundContext()); Unit }
        // Returns the key's id; each new key gets the next id, for example 5 then 6.
        10 -> (target as TypeRegistry<*, *>).getId(p1 as String)
        // Ignores the argument and calls the stored zero-argument function.
        11 -> (target as () -> Any?).invoke()
        12 -> { val it = p1 as Throwable; Logger2.log("Exception: $it")
            ((target as ErrorHandlerState).exceptionLogger as ExceptionLogger).log(it); target.scope = CoroutineScope(target.getCurrentBackgroundContext()); Unit }
        // Only logs; unlike most error kinds, no scope is stored on the receiver.
        13 -> { val it = p1 as Throwable; Logger2.log("Exception: $it")
            ((target as LocationScope).logger as ExceptionLogger).log(it); Unit }
        15 -> { val it = p1 as Throwable; Logger2.log("Exception: $it")
            ((target as PriceAlertSubscriptionLogic).logger as ExceptionLogger).log(it); CoroutineScope(target.getCurrentBackgroundContext()); Unit }
        16 -> { val it = p1 as Throwable; Logger2.log("Exception: $it")
            ((target as PriceAlertRepository2).exceptionLogger as ExceptionLogger).log(it); target.scope = CoroutineScope(target.getCurrentBackgroundContext()); Unit }
        // Here the new scope goes into requestHandler rather than into a field named scope.
        17 -> { val it = p1 as Throwable; Logger2.log("Exception: $it")
            ((target as SearchFlightsService).searchRepo as ExceptionLogger).log(it); target.requestHandler = CoroutineScope(target.getCurrentBackgroundContext()); Unit }
        // Resumes the suspended caller, which receives the chart result as the value of its
        // suspension.
        19 -> { (target as Continuation<ChartResult>).resume(p1 as ChartResult); Unit }
        22 -> { val it = p1 as Throwable; Logger2.log("Exception: $it")
            ((target as ReportQueue).reportSender as ExceptionLogger).log(it); Unit }
        // The address may be null; then no location is set, but the request is still built and
        // sent.
        23 -> { val address = p1 as Address?; val t = target as CampaignTracker
            // Each missing address field becomes an empty string before the record is turned into
            // JSON and stored as the visit location.
            address?.let { addr -> t.visitBuilder.location =
                Klaxon().toJsonString(Address2(addr.countryCode ?: "", addr.postalCode ?: "", addr.adminArea ?: "",
                    addr.subAdminArea ?: "", addr.locality ?: "", addr.subLocality ?: "")) }
            t.visitBuilder.buildRequest().send(); Unit }
        24 -> { val it = p1 as Throwable; Logger2.log("Exception: $it")
            ((target as SearchRepository).exceptionLogger as ExceptionLogger).log(it); target.scope = CoroutineScope(target.getCurrentBackgroundContext()); Unit }
        25 -> { val it = p1 as Throwable; Logger2.log("Exception: $it")
            ((target as FlightCoroutineScope).exceptionLogger as ExceptionLogger).log(it); target.scope = CoroutineScope(target.getCurrentBackgroundContext()); Unit }
        26 -> { val it = p1 as Throwable; Logger2.log("Exception: $it")
            ((target as FlightSearchViewModel).localeAwareScope as ExceptionLogger).log(it); target.scope = CoroutineScope(target.getCurrentBackgroundContext()); Unit }
        // Kind 27 runs the same steps as the else branch.
        27 -> { val it = p1 as Throwable; Logger2.log("Exception: $it")
            ((target as SearchSessionState).exceptionLogger as ExceptionLogger).log(it); target.scope = CoroutineScope(target.getCurrentBackgroundContext()); Unit }
        // Ignores the argument and builds a new request context for the fetcher's hand luggage
        // content endpoint on each call.
        28 -> RequestContext((target as HandLuggageFetcher).urlHelper.handluggageContentEndpoint, null, null, null, null, null, 62)
        else -> { val it = p1 as Throwable; Logger2.log("Exception: $it")
            ((target as SearchSessionState).exceptionLogger as ExceptionLogger).log(it); target.scope = CoroutineScope(target.getCurrentBackgroundContext()); Unit }
    }
}

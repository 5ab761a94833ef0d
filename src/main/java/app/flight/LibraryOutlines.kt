package app.flight

import app.shell.BaseActivity as BaseActivityFlight

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.google.android.material.slider.Slider

import deals.DealOffer

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment
import de.zalmebex.android.flight.ui.search.views.FilterDurationsListView

import http.HttpRequest

import java.util.Locale

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawSubstitution
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.classId
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

import listeners.FragmentClickListener

import navigation.BackStackEntry
import navigation.Destination
import navigation.RouteController

import offers.FlightOfferItem
import offers.OfferSource

import org.joda.time.LocalDateTime

import shared.DeeplinkViewModel
import shared.TinyIdResolveCallback

import text.HtmlParser

/**
 * Kinds moved here unchanged from FlightCallbacks that nothing in the app builds: kotlin-reflect's raw
 * type refinement (kind 1), and the deal, back-stack and tiny-id kinds (2, 3, 5) written
 * against classes that neither the tree nor a served jar holds. This file stays out of the build and
 * FlightCallbacks builds without them.
 */
internal abstract class LibraryOutlines {

    /** FlightCallbacks' outlined kinds; the parameters are as there. */
abstract class FlightCallbacks(param1: Any?, param2: Any?, param3: Any?, param4: Any?, type: Int) :
    kotlin.jvm.internal.Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * Kind 0 builds the dates request, 1 refines a raw type, 2 opens a deal, 3 adds a back stack
     * entry, 4 lays out account views, 5 retries resolving, and any other value formats the slider
     * label.
     */
    val kind = type
    val primary = param1
    val secondary = param2
    val tertiary = param3
    val quaternary = param4

    constructor(view: TextView, slider: Slider, listView: FilterDurationsListView, callback: Function1<*, *>) :
        this(view, slider, listView, callback, 6)

    /**
     * The context and tiny id swap places here: secondary holds the context and tertiary the tiny
     * id, as kind 5 reads them.
     */
    constructor(viewModel: DeeplinkViewModel, tinyId: String, context: Context, callback: Function1<*, *>) :
        this(viewModel, context, tinyId, callback, 5)

    /**
     * Each cast throws ClassCastException if the arguments were not passed in the order their kind
     * expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The date keeps only the year-month-day part, so the time of day never reaches
                // the request.
                HttpRequest("${(primary as FlightApi).endpoint}?date=${(secondary as LocalDateTime).toString("yyyy-MM-dd")}&source=${tertiary as String}&destination=${quaternary as String}")
            }
            1 -> {
                // Stays null when there is no descriptor, the class id is missing, the lookup
                // across module dependencies fails, or it finds the same descriptor. Only a
                // different class gets substituted.
                var type: SimpleType? = null
                val refiner = p1 as KotlinTypeRefiner
                val descriptor = primary as ClassDescriptor?
                if (descriptor != null) {
                    val classId = descriptor.classId
                    if (classId != null) {
                        val refined = refiner.findClassAcrossModuleDependencies(classId)
                        if (refined != null && refined != descriptor) {
                            val attributes = quaternary as JavaTypeAttributes
                            type = (secondary as RawSubstitution).a(tertiary as SimpleType, refined, attributes).d as SimpleType
                        }
                    }
                }
                type
            }
            2 -> {
                val item = primary as FlightOfferItem
                val tracker = item.tracker()
                val view = secondary as View
                val context = view.context
                // The view's context must be a BaseActivityFlight. The selection is tracked before
                // the deal is opened.
                val activity = context as BaseActivityFlight
                tracker.trackSelection(activity, item.flight)
                val dealTracker = item.tracker()
                val viewContext = view.context
                val flight = item.flight
                val trackedFrom = (quaternary as OfferSource).dealTrackedFrom
                dealTracker.openDeal(viewContext, flight, tertiary as DealOffer, trackedFrom)
                Unit
            }
            3 -> {
                val entry = p1 as BackStackEntry
                (primary as Ref.BooleanRef).element = true
                val destination = tertiary as Destination
                val arguments = quaternary as Bundle?
                (secondary as RouteController).addToBackStack(destination, arguments, entry, emptyList())
                Unit
            }
            5 -> {
                // Resolve the tiny id again after a failure.
                val viewModel = primary as DeeplinkViewModel
                val resolver = viewModel.tinyIdResolver
                val callback = TinyIdResolveCallback(viewModel, secondary as Context, quaternary as Function1<*, *>, null)
                resolver.resolve(tertiary as String, callback)
                Unit
            }
            else -> {
                // Any Number is accepted. The label uses the value truncated to Long, so 2.7 shows
                // as 2, while the callback still gets 2.7.
                val floatValue = (p1 as Number).toFloat()
                val context = (secondary as Slider).context
                val formatArgs = arrayOf<Any?>((tertiary as FilterDurationsListView).formatDuration(floatValue.toLong()))
                val string = context.getString(2131886415, *formatArgs)
                (primary as TextView).text = string
                (quaternary as Function1<Any?, Any?>).invoke(floatValue)
                Unit
            }
        }
    }
}
}

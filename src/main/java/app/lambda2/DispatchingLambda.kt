/*
 * Runs one of many unrelated zero-argument bodies chosen by the integer kind, and each body casts
 * the shared target to the type it needs. The bodies compute a content-aware map hash, look up a
 * package scope, fetch or forward view-model store owners, record analytics events, and validate a
 * file or fragment arguments. If the target has the wrong type for its kind, invoke throws
 * ClassCastException, and every kind without its own branch falls to the final one.
 */
package app.lambda2

import addup.AddUpBannerViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.shell.BaseActivity as BaseActivityFlight
import de.zalmebex.android.flight.ui.advertisement.AddUpBannerView
import de.zalmebex.android.flight.ui.search.fragments.FilterListAirlinesFragment
import de.zalmebex.android.flight.ui.search.fragments.FilterListDurationsFragment
import de.zalmebex.android.flight.ui.search.fragments.FilterListOutboundAirportsFragment
import de.zalmebex.android.flight.ui.search.fragments.FilterListReturnAirportsFragment
import de.zalmebex.android.flight.ui.search.fragments.FilterListShopsFragment
import de.zalmebex.android.flight.ui.search.fragments.InformationFragment
import de.zalmebex.android.flight.ui.search.fragments.PassengerFragment
import de.zalmebex.android.flight.ui.search.fragments.PriceMatrixFragment
import flight.deals.PririDexViewModel
import app.search2.FilterPanelTarget
import app.search2.FlightSearchEvents
import app.search2.PassengersBackEvents
import app.search2.ResultsFilterTarget
import app.flight.lambda2.MultiCaseLambda
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings
import app.nav.FilterFragmentLambda
import app.nav.FragmentViewModelLambda
import app.nav.SearchFormSwitchLambda
import app.onboarding.OnboardingLoginFragmentProvider
import app.flight.search.BaseSearchViewModel
import app.flight.search.PriceMatrixViewModel

// Several zero-argument lambdas merged into one class; [kind] selects the body that runs on [target].
class DispatchingLambda(val target: Any, val kind: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * The result type varies by kind: Int, a member scope, a view model, File, a String array,
     * ViewModelStoreOwner, Boolean, Unit or the fragment's arguments, so callers must know which
     * kind they built.
     */
    override fun invoke(): Any? = when (kind) {
        1 -> {
            // Hash over the name/value pairs, arrays hashed by content
            var result = 0
            @Suppress("UNCHECKED_CAST")
            for ((key, value) in target as Map<String, Any>) {
                // Arrays are hashed by content, so two maps that hold equal arrays in different
                // instances still hash alike.
                val valueHash = when (value) {
                    is BooleanArray -> value.contentHashCode()
                    is CharArray -> value.contentHashCode()
                    is ByteArray -> value.contentHashCode()
                    is ShortArray -> value.contentHashCode()
                    is IntArray -> value.contentHashCode()
                    is FloatArray -> value.contentHashCode()
                    is LongArray -> value.contentHashCode()
                    is DoubleArray -> value.contentHashCode()
                    is Array<*> -> value.contentHashCode()
                    else -> value.hashCode()
                }
                // Example: key "a" hashes to 97, and 97*127 = 12319; the value Int 5 hashes to 5;
                // 5 xor 12319 = 12314 is added. Int overflow wraps silently.
                result += valueHash xor (key.hashCode() * 127)
            }
            // Because the entry terms are summed, the result does not depend on the map's
            // iteration order.
            result
        }
        4 -> (target as ModuleDescriptor).getPackage(StandardNames.KOTLIN_REFLECT_FQ_NAME).getMemberScope()
        5 -> {
            val view = target as AddUpBannerView
            // This throws NullPointerException if the view is not attached below a
            // ViewModelStoreOwner in its view tree.
            val owner = view.findViewTreeViewModelStoreOwner()!!
            // The provider returns the instance already stored for this owner, or creates one, so
            // views that share an owner share the view model.
            ViewModelProvider(owner).get(AddUpBannerViewModel::class.java)
        }
        7 -> {
            val file = (target as MultiCaseLambda).invoke() as File
            // The extension is the text after the last dot, so "settings.preferences_pb" passes
            // and "settings.json" throws.
            if (file.name.substringAfterLast('.', "") == "preferences_pb") {
                file
            } else {
                throw IllegalStateException(
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb".toString()
                )
            }
        }
        11 -> {
            val jsr305 = target as Jsr305Settings
            // The order is fixed: the global level first, then the migration level only if it is
            // set, then one "@annotation:level" entry per user-defined annotation.
            buildList {
                add(jsr305.globalLevel.description)
                jsr305.migrationLevel?.let {
                    add("under-migration:${it.description}")
                }
                for ((key, value) in jsr305.userDefinedLevelForSpecificAnnotation) {
                    add("@" + key + ':' + value.description)
                }
            }.toTypedArray()
        }
        // This forwards to the wrapped provider; the cast fails if it returns something that is
        // not a ViewModelStoreOwner.
        14 -> (target as OnboardingLoginFragmentProvider).invoke() as ViewModelStoreOwner
        16 -> {
            (target as PririDexViewModel).loadPending = true
            // This only raises the flag and returns Unit; no loading starts here.
            Unit
        }
        // The body resets first and then returns true to the caller.
        17 -> {
            (target as BaseSearchViewModel).reset()
            true
        }
        18 -> (target as FragmentViewModelLambda).invoke() as ViewModelStoreOwner
        19 -> {
            (target as FilterListAirlinesFragment).analytics.track(ResultsFilterTarget.AIRLINES_BACK)
            true
        }
        20 -> {
            (target as FilterListDurationsFragment).analytics.track(ResultsFilterTarget.DURATION_BACK)
            true
        }
        21 -> {
            (target as FilterListOutboundAirportsFragment).analytics.track(ResultsFilterTarget.OUTBOUND_BACK)
            true
        }
        22 -> {
            (target as FilterListReturnAirportsFragment).analytics.track(ResultsFilterTarget.RETURN_BACK)
            true
        }
        23 -> {
            (target as FilterListShopsFragment).analytics.track(FilterPanelTarget.SHOPS_BACK)
            true
        }
        24 -> {
            val fragment = target as InformationFragment
            // This throws IllegalStateException instead of returning null when no arguments were
            // set.
            fragment.getArguments() ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        25 -> {
            (target as PassengerFragment).analytics.track(PassengersBackEvents.INSTANCE)
            true
        }
        26 -> {
            (target as PriceMatrixViewModel).tracker.track(FlightSearchEvents.PRICEMATRIX_ON_INFO_CLICK)
            Unit
        }
        27 -> {
            val fragment = target as PriceMatrixFragment
            fragment.analytics.track(FlightSearchEvents.PRICEMATRIX_CANCEL_CLICK)
            (fragment.getActivity() as BaseActivityFlight).navController.navigateUp()
            Unit
        }
        28 -> (target as FilterFragmentLambda).invoke() as ViewModelStoreOwner
        else -> (target as SearchFormSwitchLambda).invoke() as ViewModelStoreOwner
    }
}

/*
 * Packs nine argument-free callbacks into one class, with caseIndex choosing the body and each
 * body casting the three captures as it needs. Case 0 and the default hand a FlightActionLambda,
 * index 0 or 9, to the fragment's loadAlerts, so the bookmarked search or flight opens from that
 * callback. The other cases wake a waiting coroutine, find a Java generic supertype by reflection,
 * reload recent searches and leave a baggage filter, add an infant, load the price matrix, or
 * reset the search form for an airport pin. Only case 2 returns something other than Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.bookmark

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import app.analytics2.SendBarrier
import app.flight.search.AirportPinData
import app.flight.search.DialogActionFunction
import app.flight.search.FlightResultListViewModel
import app.flight.search.SearchViewModel as PassengerViewModel
import app.flight.search.PriceMatrixViewModel
import app.logging.Logger2
import app.search2.BabyTravelerAction
import app.shell.BaseActivity
import app.watchlist.WatchlistFlightItem
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.fragments.FilterListBaggagesFragment
import de.zalmebex.android.flight.ui.search.fragments.FilterListBaggagesFromOffersFragment
import de.zalmebex.android.flight.ui.search.fragments.PassengerFragment
import de.zalmebex.android.flight.ui.search.fragments.PriceMatrixFragment
import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment
import de.zalmebex.android.flight.ui.search.views.SubmitButton
import de.zalmebex.android.flight.ui.watchlist.flights.BookmarkedFlightsFragment
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment
import java.lang.reflect.Type
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.toJavaClass
import kotlinx.coroutines.Job
import ui.fragment.NavControllerFinder

/**
 * Callback without arguments whose body is chosen by [caseIndex]; [arg0], [arg1] and [arg2]
 * hold the values captured for that body.
 */
class SearchActionLambda(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val caseIndex: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val fragment = arg0 as BookmarkedSearchesFragment
                fragment.viewModel.loadAlerts(
                    FlightActionLambda(
                        fragment, arg1 as BaseActivity?, arg2 as FlightItemBase?, 0
                    )
                )
            }

            1 -> {
                // Case 1 cancels the job held in the shared Ref if there is one, and clears the
                // barrier's pending state and count before resuming the continuation, so resumed
                // code sees an empty barrier; a second run would resume the continuation again,
                // which throws IllegalStateException.
                val job = (arg0 as Ref.ObjectRef<Job?>).element
                job?.cancel(null)
                val barrier = arg1 as SendBarrier
                val pending = barrier.pendingResult
                pending.signaled = false
                pending.wakeUp = null
                barrier.pendingCount = 0
                (arg2 as Continuation<Any>).resume(Any())
                Logger2.debug("awoke up")
            }

            2 -> {
                // Case 2 finds the Java Type, with its generic arguments, of the class in arg2
                // that matches the Kotlin supertype arg0; arg1 only appears in error messages.
                val supertypeDescriptor = (arg0 as KotlinType).constructor.declarationDescriptor

                if (supertypeDescriptor !is ClassDescriptor) {
                    throw KotlinReflectionInternalError("Supertype not a class: $supertypeDescriptor")
                }
                val superclass = supertypeDescriptor.toJavaClass()
                    ?: throw KotlinReflectionInternalError("Unsupported superclass of $arg1: $supertypeDescriptor")

                val jClass = (arg2 as KClassImpl<*>).jClass
                val genericSuperclass: Type
                if (jClass.superclass == superclass) {
                    genericSuperclass = jClass.genericSuperclass
                } else {
                    // interfaces and genericInterfaces list the same interfaces in declaration
                    // order, so the index found here picks the generic form.
                    val index = jClass.interfaces.indexOf(superclass)

                    if (index < 0) {
                        throw KotlinReflectionInternalError("No superclass of $arg1 in Java reflection for $supertypeDescriptor")
                    }
                    genericSuperclass = jClass.genericInterfaces[index]
                }
                return genericSuperclass
            }

            3 -> {
                // Cases 3 and 4 reload recent searches with the submit button's context before
                // leaving the baggage filter.
                val context = (arg1 as SubmitButton).context
                (arg0 as FlightResultListViewModel).loadRecentSearches(context)

                val activity = (arg2 as FilterListBaggagesFragment).activity
                val navController = (activity as BaseActivity).navController
                navController.navigate(R.id.action_baggage_to_search, Bundle(), null)
            }

            4 -> {
                val context = (arg1 as SubmitButton).context
                (arg0 as FlightResultListViewModel).loadRecentSearches(context)
                // popBackStack with inclusive false leaves the target destination on top.
                val activity = (arg2 as FilterListBaggagesFromOffersFragment).activity
                // Back to the offers' filter that opened the list, as the payment list does (PaymentsFilterAction 2).
                (activity as NavControllerFinder).navController.popBackStack(R.id.payments_filter_action_2, false)
            }

            5 -> {
                (arg0 as PassengerFragment).analytics
                    .track(BabyTravelerAction.BABY)
                // The event is tracked before the check, so it is sent even when tryAdjustCount
                // refuses the increment and the infant-limit toast appears.
                if (!(arg1 as PassengerViewModel).tryAdjustCount(DialogActionFunction.INCREMENT_1)) {
                    Toast.makeText(
                        (arg2 as View).context,
                        R.string.msg_passengers_maximum_of_infants_reached,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            6 -> (arg0 as PriceMatrixFragment).loadPriceMatrix(arg1 as View, arg2 as PriceMatrixViewModel)

            7 -> {
                val root = arg0 as View
                val scrollView = root.findViewById<NestedScrollView>(R.id.formScrollView)
                // Scrolling by minus the current offsets returns the view to the top-left: a
                // scrollY of 300 scrolls by -300.
                scrollView.smoothScrollBy(
                    0 - scrollView.scrollX, 0 - scrollView.scrollY
                )

                val airportPinData = arg1 as AirportPinData
                val fragment = arg2 as SearchFormFragment
                // This comparison runs before the assignment below. The old search state is
                // cleared only when the pin's city differs, and a null current state counts as
                // different unless the pin's cityName is null too.
                if (airportPinData.cityName != fragment.searchFormState?.cityName) {
                    fragment.searchFormViewModel.clearSearchState(fragment.requireContext())
                }

                fragment.searchFormViewModel.applySearchState(root.context)
                fragment.searchFormState = airportPinData
            }

            else -> {
                // Index 9 falls to FlightActionLambda's default branch, which opens the bookmarked
                // flight's details.
                val fragment = arg0 as BookmarkedFlightsFragment
                fragment.viewModel.loadAlerts(
                    FlightActionLambda(
                        fragment, arg1 as BaseActivity?, arg2 as WatchlistFlightItem?, 9
                    )
                )
            }
        }
        return Unit
    }
}

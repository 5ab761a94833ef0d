/*
 * Supplies values for the search form, or starts actions for it, without taking arguments, with
 * switchIndex choosing the branch. Some branches return objects used to build view models: the
 * fragment's factory, the activity's ViewModelStore or CreationExtras, or the fragment itself. The
 * other branches start work and return Unit.
 */
package app.nav

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.flight.search.SearchCountryCoroutine
import app.livedata.observeData
import app.search2.StartPassengersEvents
import app.shell.BaseActivity
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment
import kotlinx.coroutines.launch

/**
 * One class serves several call sites: switchIndex picks the branch, so every index must keep its
 * meaning for each place that builds this. Unlisted indices fall back to fragment.factory, as 0,
 * 4, 5 and 6 do.
 */
class SearchFormSwitchLambda(val fragment: SearchFormFragment, val switchIndex: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (switchIndex) {
            0 -> {
                return fragment.factory
            }

            1 -> {
                val viewModel = fragment.searchFormViewModel
                val baseActivity = fragment.activity as BaseActivity
                // Country loading runs on the view model's io dispatcher; invoke returns Unit at
                // once without waiting for it.
                viewModel.viewModelScope.launch(viewModel.dispatchers.io) { SearchCountryCoroutine(viewModel, baseActivity)() }
                return Unit
            }

            2 -> {
                val viewModel2 = fragment.searchFormViewModel
                // The activity must be a BaseActivity; the passengers event is tracked before
                // navigating with an empty Bundle.
                val navControllerFinder = fragment.activity as BaseActivity
                viewModel2.tracker.track(StartPassengersEvents.INSTANCE)
                navControllerFinder.navController.navigate(R.id.action_search_form_switch_lambda, Bundle(), null)
                return Unit
            }

            3 -> {
                val viewModel3 = fragment.searchFormViewModel
                // The fetched value is handled by SearchFormCallback index 10, which navigates
                // through the activity's NavController while the fragment's view lifecycle is
                // active.
                val asyncLiveData = viewModel3.fetchObserver(fragment.activity as BaseActivity)
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                observeData(asyncLiveData, viewLifecycleOwner, SearchFormCallback(fragment, 10))
                return Unit
            }

            4 -> {
                return fragment.factory
            }

            5 -> {
                return fragment.factory
            }

            6 -> {
                return fragment.factory
            }

            7 -> {
                // Indices 7 to 14 alternate: odd ones return the activity's ViewModelStore and
                // even ones its default CreationExtras; requireActivity throws
                // IllegalStateException when the fragment has no activity.
                return fragment.requireActivity().viewModelStore
            }

            8 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }

            9 -> {
                return fragment.requireActivity().viewModelStore
            }

            10 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }

            11 -> {
                return fragment.requireActivity().viewModelStore
            }

            12 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }

            13 -> {
                return fragment.requireActivity().viewModelStore
            }

            14 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }

            15 -> {
                return fragment
            }

            else -> {
                return fragment.factory
            }
        }
    }
}

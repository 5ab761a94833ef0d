/*
 * Responds to a two-argument selection callback from a filter fragment by swapping one user filter
 * in the flight result list's shared filter state and then reloading results. A filterType of 0
 * handles a price filter with an Int value, and any other filterType handles a stops duration
 * filter with a Long value. Each branch follows the same order: remove the old filter under the
 * map's lock, add the new filter if the value is non-null, republish the state, reload recent
 * searches, start a background load, and queue a results view loader.
 */
package app.nav

import androidx.lifecycle.viewModelScope
import app.flight.search.loadOfferResults
import app.flight.search.loadTripResults
import app.shell.BaseActivity
import constraints.FilterMap
import constraints.OutboundAndReturn
import constraints.Price
import constraints.StopsDuration
import de.zalmebex.android.flight.ui.search.fragments.FilterFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class FilterSelectionHandler(
    private val fragment: FilterFragment,
    private val filterType: Int
) : Lambda<Unit>(2), Function2<Boolean, Any?, Unit> {
    /**
     * When selected is false, neither branch does anything. The value is cast to the branch's
     * nullable type, so a value of any other type throws ClassCastException.
     */
    override fun invoke(selected: Boolean, value: Any?) {
        if (filterType == 0) {
            val price = value as Int?
            if (selected) {
                val viewModel = fragment.flightResultListViewModel
                val filterState = viewModel.filterState
                // The !! throws if the filter state has never been set.
                val filters = filterState.value!!
                // Drop the current price filter before applying the new one
                synchronized(filters.lock) {
                    val existing = synchronized(filters.lock) {
                        filters.keys.filterIsInstance<Price>().firstOrNull()
                    }
                    if (existing != null) {
                        filters.remove(existing)
                    }
                }
                // A null price only clears the existing Price key, so a call of (true, null)
                // removes the price filter without replacing it.
                if (price != null) {
                    FilterMap.addUserFilter(filters, Price(price.toDouble()))
                }
                // Assigning the same, now changed, map object notifies observers of the change
                // made in place.
                filterState.value = filters
                fragment.flightResultListViewModel.loadRecentSearches(fragment.activity as BaseActivity)
                val filterViewModel = fragment.filterViewModel
                val activity = fragment.activity as BaseActivity
                // This runs on the IO dispatcher so the offer load stays off the main thread, and
                // the possibly null price is passed through.
                filterViewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = { filterViewModel.loadOfferResults(activity, price) }
                )
                fragment.filterViewModel.runAsync(ResultsViewLoader(fragment.flightResultListViewModel, fragment.requireView()) as Function1<*, *>)
            }
        } else {
            // Every filterType other than 0 ends up here, for example 1 or 7.
            val duration = value as Long?
            if (selected) {
                val viewModel2 = fragment.flightResultListViewModel
                val filterState = viewModel2.filterState
                val updated = filterState.value!!
                // Drop the current stops duration filter before applying the new one
                synchronized(updated.lock) {
                    val key = synchronized(updated.lock) {
                        updated.keys.filterIsInstance<StopsDuration>().firstOrNull()
                    }
                    if (key != null) {
                        updated.remove(key)
                    }
                }
                if (duration != null) {
                    // The duration is wrapped in OutboundAndReturn before it becomes the
                    // StopsDuration key.
                    FilterMap.addUserFilter(updated, StopsDuration(OutboundAndReturn(duration)))
                }
                filterState.value = updated
                fragment.flightResultListViewModel.loadRecentSearches(fragment.activity as BaseActivity)
                val filterViewModel2 = fragment.filterViewModel
                val activity2 = fragment.activity as BaseActivity
                filterViewModel2.viewModelScope.launch(
                    Dispatchers.IO,
                    block = { filterViewModel2.loadTripResults(activity2, duration) }
                )
                fragment.filterViewModel.runAsync(ResultsViewLoader(fragment.flightResultListViewModel, fragment.requireView()) as Function1<*, *>)
            }
        }
    }
}

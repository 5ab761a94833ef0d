/*
 * Configures the baggage filter screen's submit button, which is the only thing this subclass adds
 * to BaseFilterFragment. Submitting runs SearchActionLambda on the results view model, and the
 * button observes passengerCount.
 */
package de.zalmebex.android.flight.ui.search.fragments

import app.bookmark.SearchActionLambda
import app.flight.search.FlightResultListViewModel
import app.flight.search.FlightSearchViewModel
import app.nav.BaseFilterFragment

import de.zalmebex.android.flight.ui.search.views.SubmitButton

import filter.adapter.ActionRunnable

class FilterListBaggagesFragment : BaseFilterFragment() {
    override fun bindSubmitButton(submitButton: SubmitButton, filterViewModel: FlightSearchViewModel,
                                  flightResultListViewModel: FlightResultListViewModel) = with(submitButton) {
        // Inside with, this is the button, so the fragment is passed by its qualified this.
        submitState = ActionRunnable(SearchActionLambda(
            flightResultListViewModel, this, this@FilterListBaggagesFragment, 3), 2)
        filterViewModel.passengerCount.observe(viewLifecycleOwner, this)
    }
}

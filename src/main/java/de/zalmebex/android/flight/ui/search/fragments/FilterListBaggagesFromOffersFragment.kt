/*
 * Configures the submit button of the baggage screen reached from the offers; this is the only
 * thing the subclass adds to BaseFilterFragment.
 */
package de.zalmebex.android.flight.ui.search.fragments

import app.bookmark.SearchActionLambda
import app.flight.search.FlightResultListViewModel
import app.flight.search.FlightSearchViewModel
import app.nav.BaseFilterFragment

import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.views.SubmitButton

import filter.adapter.ActionRunnable

class FilterListBaggagesFromOffersFragment : BaseFilterFragment() {
    override fun bindSubmitButton(submitButton: SubmitButton, filterViewModel: FlightSearchViewModel,
                                  flightResultListViewModel: FlightResultListViewModel) = with(submitButton) {
        // The button gets the add-bags label. Unlike FilterListBaggagesFragment, this passes 4
        // instead of 3 to SearchActionLambda and does not observe passengerCount.
        setText(context.getString(R.string.add_bags_button_text))
        submitState = ActionRunnable(SearchActionLambda(
            flightResultListViewModel, this, this@FilterListBaggagesFromOffersFragment, 4), 2)
    }
}

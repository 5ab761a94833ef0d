/*
 * Reuses the SearchFilterFragment base for a payments filter reached from offers, with
 * WatchlistResultsViewModel as the filter view model and a relabelled submit button.
 */
package de.zalmebex.android.flight.ui.search.fragments

import app.flight.search.BaseSearchViewModel
import app.flight.search.FlightSearchViewModel
import app.flight.search.FlightResultListViewModel
import app.flight.search.WatchlistResultsViewModel
import app.nav.SearchFilterFragment
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.views.SubmitButton
import filter.payments.PaymentsFilterAction

class FilterListPaymentsFromOffersFragment : SearchFilterFragment() {

    override fun getFilterViewModel(): BaseSearchViewModel {
        return viewModelProvider.get(WatchlistResultsViewModel::class.java)
    }

    override fun bindSubmitButton(
        submitButton: SubmitButton,
        viewModelMain: FlightResultListViewModel,
        filterListPaymentsViewModel: BaseSearchViewModel,
        filterViewModel: FlightSearchViewModel
        ) {
       // The label is read through the button's own context, so it resolves with that view's
       // resources and configuration.
       val applyFilter = submitButton.context.getString(R.string.search_offers_filter_apply)
        submitButton.setText(applyFilter)
          // This is the same action type as on the plain payments screen, but built with the case
          // value 2 instead of 1.
          val lambda = PaymentsFilterAction(
             viewModelMain, submitButton,
             filterListPaymentsViewModel, filterViewModel,
             this,2
         )

          submitButton.setSubmitState(lambda)


    }

}

/*
 * Supplies the payments filter screen's parts to the SearchFilterFragment base:
 * PaymentResultsViewModel as its filter view model, and a submit button that submits through a
 * PaymentsFilterAction.
 */
package de.zalmebex.android.flight.ui.search.fragments

import app.flight.search.BaseSearchViewModel
import app.flight.search.FlightSearchViewModel
import app.flight.search.FlightResultListViewModel
import app.flight.search.PaymentResultsViewModel
import app.nav.SearchFilterFragment
import de.zalmebex.android.flight.ui.search.views.SubmitButton
import filter.payments.PaymentsFilterAction

class FilterListPaymentsFragment : SearchFilterFragment() {

    override fun getFilterViewModel(): BaseSearchViewModel {
        return viewModelProvider.get(PaymentResultsViewModel::class.java)
    }

    override fun bindSubmitButton(
        submitButton: SubmitButton,
        viewModelMain: FlightResultListViewModel,
        filterListPaymentsViewModel: BaseSearchViewModel,
        filterViewModel: FlightSearchViewModel
    ) {
        // Built with the case value 1, while the offers variant of this screen uses 2.
        val mSubmitActionLambda = PaymentsFilterAction(
            viewModelMain, submitButton,
            filterListPaymentsViewModel, filterViewModel,
            this,1
        )

        // The button first gets its action, then observes the passenger count for as long as the
        // fragment's view lives.
        submitButton.setSubmitState(mSubmitActionLambda)
        filterViewModel.passengerCount.observe(
            viewLifecycleOwner, submitButton
        )
    }

}

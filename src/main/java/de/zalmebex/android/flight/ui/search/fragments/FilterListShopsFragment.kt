/*
 * Shows the shop filter screen and does all of its wiring inside onCreateView instead of
 * onViewCreated. The result list's filterData is observed by a SearchFilterPresenter, whose
 * results are observed by the shop list view. Selections on that list reach a SelectedItemsHandler
 * through a MultiPurposeHandler. The submit button observes the passenger count and submits
 * through a FilterActionLambda built with the case value 5.
 */
package de.zalmebex.android.flight.ui.search.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.analytics.TrackerDispatcher
import app.flight.search.FlightSearchViewModel
import app.flight.search.FlightResultListViewModel
import app.flight.search.SearchFilterPresenter
import app.nav.SelectedItemsHandler
import app.consent.MultiPurposeHandler
import app.search.FilterActionLambda
import app.search2.NavRoute
import app.shell.BaseActivity
import ui.fragment.BaseFragment
import app.util2.AppUtils
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.views.FilterListView
import de.zalmebex.android.flight.ui.search.views.SubmitButton
import ui.fragment.FilterFragmentContract
import javax.inject.Inject

class FilterListShopsFragment : BaseFragment(), FilterFragmentContract {
    @Inject
    lateinit var analytics: TrackerDispatcher
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.track(NavRoute.FILTER_SHOPS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_filter_list, container, false)
        if (view != null) {
            // Here filterViewModel holds the SearchFilterPresenter, and filterData holds the
            // FlightSearchViewModel that provides passengerCount.
            val mViewModel: FlightResultListViewModel =viewModelProvider.get(FlightResultListViewModel::class.java)
            val filterViewModel = viewModelProvider[SearchFilterPresenter::class.java]
            val filterData = viewModelProvider[FlightSearchViewModel::class.java]
            val toolbar = view.findViewById<Toolbar>(R.id.filterAirportsToolbar)
            // The shops title is set on the toolbar and again on the filterToolbarTitle text view
            // in the same layout.
            toolbar.title = getString(R.string.shops)
            // The safe calls skip the pop once the fragment is detached, but the cast needs a
            // BaseActivity host.
            AppUtils.setUpButtonClickListener(toolbar, activity as BaseActivity) {
                activity?.supportFragmentManager?.popBackStack()
            }
            val title = view.findViewById<TextView>(R.id.filterToolbarTitle)
            title.text = getString(R.string.shops)
            val submitButton: SubmitButton = view.findViewById(R.id.filterAirportsSubmit)
            val callback = FilterActionLambda( mViewModel,
                submitButton, filterViewModel,  this, 5)
            submitButton.setSubmitState(callback)
            filterData.passengerCount.observe(
                viewLifecycleOwner, submitButton
            )

            //  Delegation of shop selection
            val mFilterListView: FilterListView = view.findViewById(R.id.filterShopsList)
            filterViewModel.results.observe(viewLifecycleOwner,mFilterListView)
            // The handler gets the main view model, the root view and the FlightSearchViewModel,
            // and MultiPurposeHandler pairs it with the list view as that view's listener.
            val callbackhandler =  SelectedItemsHandler(mViewModel, view, filterData)

            mFilterListView.listener = MultiPurposeHandler(mFilterListView, callbackhandler)

            // This link is registered last, after the list view already observes the presenter's
            // results.
            mViewModel.filterData.observe(viewLifecycleOwner,filterViewModel)

        }
        return view
    }


}

/*
 * Shows the departure-airport filter screen, which shares its layout with the return-airport
 * screen but has its own title. In onViewCreated the result list's filterData is observed by
 * airportsViewModel, whose results are observed by the airports list view, and the passenger count
 * is observed by the submit button. Item selection goes through an AirportListSelectionHandler
 * wrapped in a CalendarDataPresenter, and submitting goes through a FilterActionLambda built
 * around this fragment and its view.
 */
package de.zalmebex.android.flight.ui.search.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.analytics.TrackerDispatcher
import app.flight.search.BaseFlightViewModel
import app.flight.search.FlightSearchViewModel
import app.flight.search.FlightResultListViewModel
import app.nav.AirportListSelectionHandler
import app.search.FilterActionLambda
import app.search2.NavRoute
import app.shell.BaseActivity
import ui.fragment.BaseFragment
import app.flight.search.SearchViewModelFactory
import app.util2.AppUtils
import app.calendar.CalendarDataPresenter
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.views.FilterAirportsListView
import de.zalmebex.android.flight.ui.search.views.SubmitButton
import ui.fragment.FilterFragmentContract
import javax.inject.Inject

class FilterListOutboundAirportsFragment : BaseFragment(), FilterFragmentContract {
    @Inject
    lateinit var analytics: TrackerDispatcher
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.track(NavRoute.FILTER_AIRPORT_OUTBOUND)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_filter_list_airports, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mViewModel: FlightResultListViewModel = viewModelProvider.get(FlightResultListViewModel::class.java)
        val airportsViewModel: BaseFlightViewModel = viewModelProvider.get(SearchViewModelFactory::class.java)
        val filterViewModel = viewModelProvider[FlightSearchViewModel::class.java]
        val toolbar = view.findViewById<Toolbar>(R.id.filterAirportsToolbar)
        // This title is what sets the screen apart from the return-airport screen, which inflates
        // the same fragment_filter_list_airports layout.
        toolbar.title = getString(R.string.depart_airport)
        // The safe calls make this a no-op once the fragment is detached, but the cast requires a
        // BaseActivity host.
        AppUtils.setUpButtonClickListener(toolbar, activity as BaseActivity) {
            activity?.supportFragmentManager?.popBackStack()
        }
        // Registered against viewLifecycleOwner, so these observers are dropped with the view and
        // added again on each onViewCreated.
        mViewModel.filterData.observe(viewLifecycleOwner, airportsViewModel)
        val submitButton =
            view.findViewById<SubmitButton>(R.id.filterAirportsSubmit)
        // The action receives the main and airports view models, the root view, this fragment and
        // the case value 3.
        val mSubmitActionLambda = FilterActionLambda( mViewModel, view,airportsViewModel,  this,3)
        submitButton.setSubmitState(mSubmitActionLambda)
        filterViewModel.passengerCount.observe(
            viewLifecycleOwner, submitButton
        )
        val mListView: FilterAirportsListView = view.findViewById(R.id.filterAirportsList)
        airportsViewModel.results.observe(viewLifecycleOwner,mListView)
        // This handler is built with 0 where the return screen passes 1, and the list's adapter is
        // built around it.
        val airportListSelectionHandler =
            AirportListSelectionHandler( mViewModel,filterViewModel,  this, view,0)
        mListView.itemsAdapter = CalendarDataPresenter(airportListSelectionHandler)

    }

}

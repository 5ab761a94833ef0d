/*
 * Shows the return-airport filter screen, which inflates the same layout as the departure-airport
 * screen and is told apart by its title. In onViewCreated the result list's filterData is observed
 * by a ReturnFlightViewModel, whose results are observed by the airports list view, while the
 * passenger count is observed by the submit button. Item selection goes through an
 * AirportListSelectionHandler wrapped in a CalendarDataPresenter; submitting goes through a
 * FilterActionLambda.
 */
package de.zalmebex.android.flight.ui.search.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.analytics.TrackerDispatcher
import app.flight.search.FlightSearchViewModel
import app.flight.search.FlightResultListViewModel
import app.flight.search.ReturnFlightViewModel
import app.nav.AirportListSelectionHandler
import app.search.FilterActionLambda
import app.search2.NavRoute
import app.shell.BaseActivity
import ui.fragment.BaseFragment
import app.util2.AppUtils
import app.calendar.CalendarDataPresenter
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.views.FilterAirportsListView
import de.zalmebex.android.flight.ui.search.views.SubmitButton
import ui.fragment.FilterFragmentContract
import javax.inject.Inject

class FilterListReturnAirportsFragment : BaseFragment(), FilterFragmentContract {


    @Inject
    lateinit var analytics: TrackerDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // analytics must already hold a value here, because reading an unset lateinit throws.
        analytics.track(NavRoute.FILTER_AIRPORT_RETURN)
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
        val mViewModel = viewModelProvider[FlightResultListViewModel::class.java]
        val airportsViewModel = viewModelProvider[ReturnFlightViewModel::class.java]
        val filterViewModel: FlightSearchViewModel = viewModelProvider[FlightSearchViewModel::class.java]
        val toolbar = view.findViewById<Toolbar>(R.id.filterAirportsToolbar)
        // The only visible difference from the departure screen's layout setup is this title
        // string.
        toolbar.title = getString(R.string.return_airport)
        AppUtils.setUpButtonClickListener(toolbar, activity as BaseActivity) {
            activity?.supportFragmentManager?.popBackStack()
        }
        // Tied to viewLifecycleOwner, so each new view gets a fresh set of observers and the old
        // ones are removed with the old view.
        mViewModel.filterData.observe(viewLifecycleOwner, airportsViewModel)
        val submitButton: SubmitButton = view.findViewById(R.id.filterAirportsSubmit)


        // Built with this screen's ReturnFlightViewModel, the button itself and the case value 4,
        // where the departure screen uses 3.
        submitButton.setSubmitState(
            FilterActionLambda(mViewModel, submitButton,airportsViewModel, this,4))
        filterViewModel.passengerCount.observe(
            viewLifecycleOwner, submitButton
        )
        val mListView: FilterAirportsListView = view.findViewById(R.id.filterAirportsList)
        airportsViewModel.results.observe(viewLifecycleOwner,mListView)
        // Passes 1 where the departure screen passes 0; the rest of the list wiring matches that
        // screen.
        val airportListSelectionHandler =
            AirportListSelectionHandler(
                mViewModel, filterViewModel,this, view, 1)
        mListView.itemsAdapter = CalendarDataPresenter(airportListSelectionHandler)
    }


}

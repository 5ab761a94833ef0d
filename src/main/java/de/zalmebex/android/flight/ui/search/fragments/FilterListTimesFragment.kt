/*
 * Shows the flight-times filter screen. View models are fetched in onCreate, views are looked up
 * in onCreateView, and callbacks and observers are attached in onViewCreated; that order sets the
 * lateinit fields before use. The result list's filterData is observed by filterTimesViewModel,
 * whose own filterData is observed by the times list view, while the passenger count is observed
 * by the submit button. Each time input reports to its own TimeFilterCallback, and the toolbar
 * menu calls refreshResults to reload through a FilterTimesLoader.
 */
package de.zalmebex.android.flight.ui.search.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.analytics.TrackerDispatcher
import app.flight.search.FilterObserverViewModel
import app.flight.search.FlightSearchViewModel
import app.flight.search.FlightResultListViewModel
import app.nav.FilterTimesAction
import app.nav.FilterTimesLoader
import app.nav.TimeFilterCallback
import app.search2.NavRoute
import app.shell.BaseActivity
import ui.fragment.BaseFragment
import app.util2.AppUtils
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.views.FilterTimesListView
import de.zalmebex.android.flight.ui.search.views.SubmitButton
import ui.fragment.FilterFragmentContract
import javax.inject.Inject

class FilterListTimesFragment : BaseFragment(), FilterFragmentContract {

    /**
     * Set in onCreateView; reading these before then throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var submitButton: SubmitButton
    lateinit var filterList: FilterTimesListView

    lateinit var flightResultListViewModel: FlightResultListViewModel
    lateinit var filterTimesViewModel: FilterObserverViewModel
    lateinit var filterViewModel: FlightSearchViewModel

    @Inject
    lateinit var analytics: TrackerDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading analytics here requires it to hold a value before onCreate runs.
        analytics.track(NavRoute.FILTER_FLIGHT_TIMES)
        flightResultListViewModel =viewModelProvider.get(FlightResultListViewModel::class.java)
        filterTimesViewModel = viewModelProvider.get(FilterObserverViewModel::class.java)
        filterViewModel = viewModelProvider[FlightSearchViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_filter_list_times, container, false)
        toolbar = view.findViewById(R.id.filterTimesToolbar)
        submitButton = view.findViewById(R.id.filterTimesSubmit)
        filterList = view.findViewById(R.id.filterTimesList)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The up button uses FilterTimesAction with 0 instead of a plain popBackStack, and the
        // submit button below uses the same class with 1.
        AppUtils.setUpButtonClickListener(toolbar, activity as BaseActivity, FilterTimesAction(this, 0))
        // Any menu item refreshes as a sorting event using the view's context; returning false
        // leaves the click unconsumed.
        toolbar.setOnMenuItemClickListener { refreshResults(view.context, true); false }

        submitButton.setSubmitState(FilterTimesAction(this, 1))
        // Each of the six time inputs gets its own TimeFilterCallback, numbered 0 to 5 in the
        // order assigned here.
        filterList.onOutboundDepartureTimeSelected = TimeFilterCallback(this, 0)
        filterList.onOutboundArrivalTimeSelected = TimeFilterCallback(this, 1)
        filterList.onReturnDepartureTimeSelected = TimeFilterCallback(this, 2)
        filterList.onReturnArrivalTimeSelected = TimeFilterCallback(this, 3)
        filterList.onSeekbarUsed = TimeFilterCallback(this, 4)
        filterList.onNightFlightsSelected = TimeFilterCallback(this, 5)

        flightResultListViewModel.filterData.observe(
            viewLifecycleOwner,
            filterTimesViewModel)

        filterViewModel.passengerCount.observe(
            viewLifecycleOwner,
            submitButton)

        // The list view is fed from the same view model that observes the result list's filterData
        // above.
        filterTimesViewModel.filterData.observe(
            viewLifecycleOwner,
            filterList)
    }

    /**
     * The toolbar menu calls this with true, and the flag reaches the view model before runAsync
     * is called.
     */
    fun refreshResults(context: Context, isSortingEvent: Boolean) {
        flightResultListViewModel.loadRecentSearches(context)
        filterViewModel.setCheckedFlag(isSortingEvent)
        // Each call creates a new FilterTimesLoader bound to this fragment and context, and
        // runAsync receives that loader's load method.
        filterViewModel.runAsync(FilterTimesLoader(this, context)::load as Function1<*, *>)
    }

}

/*
 * Shows the flight-duration filter screen. The result list's filterData is observed by
 * filterDurationsViewModel, whose liveSummary is observed by the durations list view, and the
 * passenger count is observed by the submit button. View models are fetched in onCreate and views
 * are looked up in onCreateView, then observers and callbacks are attached in onViewCreated; that
 * order is what sets the lateinit fields before they are used. The toolbar menu calls
 * refreshResults to reload the filter data.
 */
package de.zalmebex.android.flight.ui.search.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.analytics.TrackerDispatcher
import app.flight.lambda2.MultiCaseLambda
import app.flight.search.FlightSearchStateViewModel
import app.flight.search.FlightSearchViewModel
import app.flight.search.FlightResultListViewModel
import app.nav.DurationFilterLambda
import app.nav.FilterChangeLambda
import app.nav.loadFilterDurations
import app.search2.NavRoute
import app.shell.BaseActivity
import ui.fragment.BaseFragment
import app.util2.AppUtils
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.views.FilterDurationsListView
import de.zalmebex.android.flight.ui.search.views.SubmitButton
import ui.fragment.FilterFragmentContract
import javax.inject.Inject

class FilterListDurationsFragment : BaseFragment(), FilterFragmentContract {

    /**
     * Assigned in onCreateView; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var submitButton: SubmitButton
    lateinit var filterList: FilterDurationsListView

    lateinit var flightResultListViewModel: FlightResultListViewModel
    lateinit var filterDurationsViewModel: FlightSearchStateViewModel
    lateinit var filterViewModel: FlightSearchViewModel

    @Inject
    lateinit var analytics: TrackerDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // analytics is read here, so it must already hold a value when onCreate runs.
        analytics.track(NavRoute.FILTER_DURATION)
        flightResultListViewModel = viewModelProvider.get(FlightResultListViewModel::class.java)
        filterDurationsViewModel = viewModelProvider.get(FlightSearchStateViewModel::class.java)
        filterViewModel = viewModelProvider.get(FlightSearchViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_filter_list_durations, container, false)
        toolbar = view.findViewById(R.id.filterDurationsToolbar)
        submitButton = view.findViewById(R.id.filterDurationsSubmit)
        filterList = view.findViewById(R.id.filterDurationsList)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe calls make the back action a no-op when the fragment is detached, but the cast
        // requires the host activity to be a BaseActivity.
        AppUtils.setUpButtonClickListener(toolbar, activity as BaseActivity ) { activity?.supportFragmentManager?.popBackStack() }
        // Any menu item triggers a refresh marked as a sorting event; returning false reports the
        // click as not consumed.
        toolbar.setOnMenuItemClickListener { refreshResults(requireContext(), true); false }

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view does not stack duplicates.
        flightResultListViewModel.filterData.observe(
            viewLifecycleOwner,
            filterDurationsViewModel)
        submitButton.setSubmitState(MultiCaseLambda(28,this,view))
        filterViewModel.passengerCount.observe(
            viewLifecycleOwner,
            submitButton)

        filterDurationsViewModel.liveSummary.observe(
            viewLifecycleOwner,
            filterList)

        // These casts check only the function interface, so each object must implement a function
        // of matching arity or the assignment throws ClassCastException.
        filterList.onOutboundSliderSelected = DurationFilterLambda( this,0) as (Long?) -> Unit
        filterList.onReturnSliderSelected = DurationFilterLambda( this,1) as (Long?) -> Unit

        filterList.onSeekbarUsed = FilterChangeLambda(this,0) as (Long?, Long?) -> Unit
        filterList.onShowLongFlightsSelected = FilterChangeLambda(this,1) as (Boolean, Boolean) -> Unit
    }

    /**
     * The toolbar menu calls this with true; the flag goes to the view model before runAsync is
     * handed the suspend block that calls loadFilterDurations.
     */
    fun refreshResults( context: Context, isSortingEvent: Boolean) {
        flightResultListViewModel.loadRecentSearches(context)
        filterViewModel.setUncheckedFlag(isSortingEvent)
        filterViewModel.runAsync(suspend { loadFilterDurations(this, context) } as Function1<*, *>)
    }

}

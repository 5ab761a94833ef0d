/*
 * Shows the airline filter screen, where the user can group the airline list by alliance and pick
 * airlines to filter the results by. onCreate records the FILTER_AIRLINE_ALLIANCE event, and
 * onViewCreated fetches three view models and wires the screen to them. FlightListViewModel
 * supplies the list rows through results and holds the grouping mode. Item taps go through
 * AirlineFilterLambda and submit runs FilterActionLambda; both receive the results view model and
 * the root view.
 */
package de.zalmebex.android.flight.ui.search.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import javax.inject.Inject

import app.analytics.TrackerDispatcher
import app.bookmark.ClickDispatcher
import app.flight.search.FlightListViewModel
import app.flight.search.FlightResultListViewModel
import app.flight.search.FlightSearchViewModel
import app.flight.search.ResultsViewMode
import app.consent.MultiPurposeHandler as ListItemListener
import app.nav.AirlineFilterLambda
import app.search.FilterActionLambda
import app.search2.NavRoute
import app.shell.BaseActivity
import ui.fragment.BaseFragment
import app.util2.AppUtils
import ui.fragment.FilterFragmentContract

import com.google.android.material.switchmaterial.SwitchMaterial

import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.views.FilterAirlinesListView
import de.zalmebex.android.flight.ui.search.views.SubmitButton

import filter.adapter.ActionRunnable

class FilterListAirlinesFragment : BaseFragment(), FilterFragmentContract {
    /**
     * onCreate calls track on this, so injection must be finished before that call.
     */
    @Inject
    lateinit var analytics: TrackerDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.track(NavRoute.FILTER_AIRLINE_ALLIANCE)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.screen_filter_list_airlines, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view models are local values fetched again on each onViewCreated; this class keeps
        // no field for them.
        val flightResultListViewModel = viewModelProvider.get(FlightResultListViewModel::class.java)
        val flightListViewModel = viewModelProvider.get(FlightListViewModel::class.java)
        val filterViewModel = viewModelProvider.get(FlightSearchViewModel::class.java)

        val toolbar = view.findViewById<Toolbar>(R.id.filter_airlines_toolbar)
        AppUtils.setUpButtonClickListener(toolbar, activity as BaseActivity) { (activity as FilterFragmentContract?)?.backToResults() }

        (view.findViewById<View>(R.id.airlines_header_description) as TextView).text =
            view.context.getString(R.string.filter_airlines_airlines_header)

        // flightListViewModel observes filterData only while this view exists.
        flightResultListViewModel.filterData.observe(viewLifecycleOwner, flightListViewModel)

        val button = view.findViewById<SubmitButton>(R.id.filter_airlines_submit_btn)
        // Submitting runs FilterActionLambda with both the results and list view models, the root
        // view and this fragment.
        button.submitState = ActionRunnable(FilterActionLambda(flightResultListViewModel,
            view,
            flightListViewModel,
            this, 2), 2)
        filterViewModel.passengerCount.observe(viewLifecycleOwner, button)


        // The switch starts checked only when the list view model is already in ALLIANCES mode, so
        // it matches the current mode each time the view is rebuilt. Its taps go to
        // ClickDispatcher together with both view models.
        with(view.findViewById<SwitchMaterial>(R.id.airlines_group_by_alliances_switch)) {
            isChecked = (flightListViewModel.mode ==
                    ResultsViewMode.ALLIANCES)
            setOnClickListener(ClickDispatcher(8, flightListViewModel, flightResultListViewModel))
        }

        val airlinesListView = view.findViewById<FilterAirlinesListView>(R.id.filter_airlines_list)
        // The list view is the Observer of results, so it updates only while this view's lifecycle
        // is active.
        flightListViewModel.results.observe(viewLifecycleOwner, airlinesListView)

        val airlineFilterListener = AirlineFilterLambda(flightResultListViewModel,
            this,
            filterViewModel,
            view)
        // ListItemListener pairs the list view with the airline lambda, which holds the results
        // and search view models, this fragment and the root view.
        airlinesListView.listener = ListItemListener(airlinesListView, airlineFilterListener)
    }
}

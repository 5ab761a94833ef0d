/*
 * Builds the main filter screen by wiring two view models into its views. Every observer is bound
 * to viewLifecycleOwner, so it stops when the view is destroyed. The search view model observes
 * the result list's filterData itself, and its checkedState and filterState feed the two preview
 * views. Toolbar menu clicks and the submit button get actions built from both view models.
 */
package de.zalmebex.android.flight.ui.search.fragments

import app.search.FilterActionLambda as SubmitFilterAction
import filter.adapter.ActionRunnable
import app.analytics.TrackerDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import ui.fragment.BaseFragment
import de.zalmebex.android.flight.ui.search.views.FilterPreview
import de.zalmebex.android.flight.ui.search.views.SubmitButton
import javax.inject.Inject
import listeners.FilterMenuClickListener
import ui.fragment.FilterFragmentContract
import ui.fragment.NavControllerFinder
import ui.fragment.ToolbarStyle
import app.nav.NavigateToOffersAction as FilterPreviewAction
import app.search2.NavRoute
import app.flight.search.FlightResultListViewModel
import app.flight.search.FlightSearchViewModel
import app.util2.AppUtils
import de.zalmebex.android.flight.R

class FlightOffersFilterFragment : BaseFragment(), FilterFragmentContract {

    /**
     * onCreate reads this field, so it has to be injected by then or the lateinit access throws.
     */
    @Inject
    lateinit var analytics: TrackerDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, so a recreated fragment tracks the screen again.
        analytics.track(NavRoute.FILTER_MAIN)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root@ label lets the nested apply blocks reach the inflated root as this@root.
        return inflater.inflate(R.layout.fragment_flight_filter, container, false)?.apply root@{
            val filterViewModel = viewModelProvider.get(FlightResultListViewModel::class.java)
            val searchViewModel = viewModelProvider.get(FlightSearchViewModel::class.java)
            // The search view model is passed as the Observer, so it receives every filterData
            // value while the view exists.
            filterViewModel.filterData.observe(viewLifecycleOwner, searchViewModel)

            findViewById<Toolbar>(R.id.filter_toolbar).apply {
                // The cast throws if the host activity is not a NavControllerFinder.
                AppUtils.setUpButtonClickListener(this, activity as NavControllerFinder, ToolbarStyle.DEFAULT)
                setOnMenuItemClickListener(
                    FilterMenuClickListener(
                        searchViewModel,
                        filterViewModel,
                        this@root,
                        4
                    )
                )
            }

            findViewById<FilterPreview>(R.id.filter_top).apply {
                // The top and bottom previews differ only in the index given to
                // FilterPreviewAction (0 or 1) and in the LiveData they observe.
                formatter = ActionRunnable(FilterPreviewAction(this@FlightOffersFilterFragment, 0), 1)
                searchViewModel.checkedState.observe(viewLifecycleOwner, this)
            }

            findViewById<FilterPreview>(R.id.filter_bottom).apply {
                formatter = ActionRunnable(FilterPreviewAction(this@FlightOffersFilterFragment, 1), 1)
                searchViewModel.filterState.observe(viewLifecycleOwner, this)
            }

            findViewById<SubmitButton>(R.id.filter_submit_button).apply {
                setText(getString(R.string.offer_amount))
                // The submit action gets both view models, the button itself and this fragment.
                submitState = ActionRunnable(
                    SubmitFilterAction(filterViewModel, this, searchViewModel, this@FlightOffersFilterFragment, 6),
                    2
                )
            }
        }
    }

}

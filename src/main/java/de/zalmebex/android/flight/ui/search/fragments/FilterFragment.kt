/*
 * Shows the main filter screen for flight results and connects each filter control to two view
 * models. onCreate fetches FlightResultListViewModel, which takes the applied sorting and filters,
 * and FlightSearchViewModel, which holds the state each control displays. onCreateView binds the
 * widgets, and onViewCreated then wires them. Many controls follow a pair: a listener pushes the
 * user's choice into the results view model, and an observe call feeds the matching
 * filterViewModel state back into the view. Preview rows open a detail filter screen, and the
 * submit button applies the pending stopover and specific-flight filters before returning to the
 * results.
 */
package de.zalmebex.android.flight.ui.search.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch

import app.analytics.TrackerDispatcher
import app.flight.search.FlightResultListViewModel
import app.flight.search.FlightSearchViewModel
import app.coroutines.ListenerAdapter
import app.search2.FlightsOrderResources
import app.search2.NavRoute
import app.search2.SearchFormRepository
import app.shell.BaseActivity
import ui.fragment.BaseFragment
import app.util2.AppUtils
import ui.fragment.FilterFragmentContract

import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.views.FilterAtmosfairView
import de.zalmebex.android.flight.ui.search.views.FilterPreview
import de.zalmebex.android.flight.ui.search.views.FilterSpecificFlightInfo
import de.zalmebex.android.flight.ui.search.views.FilterStopoverDurationsListView
import de.zalmebex.android.flight.ui.search.views.FilterStopsView
import de.zalmebex.android.flight.ui.search.views.FilterTotalPriceView
import de.zalmebex.android.flight.ui.search.views.SortView
import de.zalmebex.android.flight.ui.search.views.SubmitButton

import filter.adapter.ActionRunnable

import callback.Callback2

import callback.Callback2 as PriceHolder
import constraints.FilterKey
import constraints.SortOrder
import constraints.StopsDuration
import constraints.OutboundAndReturn
import app.flight.results.FilterListStopoverDurationsViewData
import app.nav.ReturnAirportsPreviewUpdater
import app.nav.FilterSelectionHandler
import tracking.FilterUsage

class FilterFragment : BaseFragment(), FilterFragmentContract {
    /**
     * Both view models are assigned in onCreate, and onViewCreated reads them, so any use before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var flightResultListViewModel: FlightResultListViewModel
    lateinit var filterViewModel: FlightSearchViewModel

    /**
     * Every view field below is assigned in onCreateView and first read in onViewCreated, which
     * relies on that call order.
     */
    lateinit var toolbar: Toolbar
    lateinit var submitButton: SubmitButton
    lateinit var sortView: SortView
    lateinit var stopsView: FilterStopsView
    lateinit var baggagePreviewView: FilterPreview
    lateinit var atmosfairView: FilterAtmosfairView
    lateinit var priceView: FilterTotalPriceView
    lateinit var stopoverDurationsView: FilterStopoverDurationsListView
    lateinit var durationsPreviewView: FilterPreview
    lateinit var timesPreviewView: FilterPreview
    lateinit var airlinesPreviewView: FilterPreview
    lateinit var paymentsPreviewView: FilterPreview
    lateinit var shopsPreviewView: FilterPreview
    lateinit var outboundAirportsPreviewView: FilterPreview
    lateinit var returnAirportsPreviewView: FilterPreview
    lateinit var specificFlightView: FilterSpecificFlightInfo

    /**
     * onCreate calls track on this, so it must already be injected when onCreate reaches that
     * line.
     */
    @Inject
    lateinit var analytics: TrackerDispatcher


    @JvmField
    @Inject
    var searchFormRepository: SearchFormRepository? = null

    @JvmField
    @Inject
    var flightsOrderResources: FlightsOrderResources? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is recorded on every creation of the fragment, including re-creation, not on
        // each return to the screen.
        analytics.track(NavRoute.FILTER_MAIN)
        flightResultListViewModel = viewModelProvider[FlightResultListViewModel::class.java]
        filterViewModel = viewModelProvider[FlightSearchViewModel::class.java]

    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself. Inside apply, findViewById runs against the inflated root.
        return inflater.inflate(R.layout.screen_filter, container, false).apply {
            toolbar = findViewById(R.id.filter_toolbar_main)
            submitButton = findViewById(R.id.filter_submit_btn)
            sortView = findViewById(R.id.filter_sort_container)
            stopsView = findViewById(R.id.filter_stops_view)
            atmosfairView = findViewById(R.id.filter_itinerary_atmosfair_view)
            baggagePreviewView = findViewById(R.id.filter_baggage_preview_view)
            priceView = findViewById(R.id.filter_flight_price_view)
            stopoverDurationsView = findViewById(R.id.filter_stopover_durations_view)
            durationsPreviewView = findViewById(R.id.filter_duration_preview_view)
            timesPreviewView = findViewById(R.id.filter_times_preview_view)
            airlinesPreviewView = findViewById(R.id.filter_airlines_preview_view)
            paymentsPreviewView = findViewById(R.id.filter_payment_methods_preview_view)
            shopsPreviewView = findViewById(R.id.filter_shops_preview_view)
            outboundAirportsPreviewView = findViewById(R.id.filter_outbound_airports_preview_view)
            returnAirportsPreviewView = findViewById(R.id.filter_return_airports_preview_view)
            specificFlightView = findViewById(R.id.filter_trip_preview_view)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // filterViewModel is itself the Observer here, so it gets filterData values only while
        // this view's lifecycle is active.
        flightResultListViewModel.filterData.observe(viewLifecycleOwner, filterViewModel)

        // activity must be a BaseActivity when this runs. The up action also needs it to implement
        // FilterFragmentContract: the cast lets only null pass, and any other type throws.
        AppUtils.setUpButtonClickListener(toolbar, activity as BaseActivity,
            { (activity as FilterFragmentContract?)?.backToResults() })

        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.filter_menu_reset) {
                // Reset clears only the sorting on the results list, with a null key, and then
                // leaves for the results screen. Returning true marks the item as handled, and
                // false leaves other items unhandled.
                flightResultListViewModel.applySorting(null)
                (activity as BaseActivity?)?.navigateToPath(NavRoute.RESULTS)
                true
            } else {
                false
            }
        }

        // On submit, the two pending filters are applied in this order and then the screen returns
        // to results. A null stopover state, or one with no selected duration, passes a null key,
        // and a null filterLength counts as 0. For example, with no stopover chosen and
        // filterLength 3, the first call is applyFilter(null, 3).
        submitButton.submitState = ActionRunnable({
            // The state holds the stopover view data; its chosen maximum is the filter (as FilterSelectionHandler builds it).
            flightResultListViewModel.applyFilter(
                (filterViewModel.stopoverDurationsState.value as FilterListStopoverDurationsViewData?)
                    ?.selectedStopoverDuration?.let { StopsDuration(OutboundAndReturn(it)) },
                filterViewModel.filterLength.value ?: 0
            )
            // specificFlightState must hold a FilterKey or null, or the cast throws. A missing
            // specificFlightFilterLength counts as 0.
            flightResultListViewModel.applyFilter(
                filterViewModel.specificFlightState.value as FilterKey?,
                filterViewModel.specificFlightFilterLength.value ?: 0
            )
            (activity as BaseActivity?)?.navigateToPath(NavRoute.RESULTS)
        }, 2)
        filterViewModel.passengerCount.observe(viewLifecycleOwner, submitButton)

        // The results list gets only the sort key. The direction goes only to filterViewModel,
        // which feeds sortState back into sortView below.
        // The chips report their view id (SortViewClickListener); the order of that id (FlightsOrderResources) is the key.
        sortView.sortChipStore = ListenerAdapter { chipId: Int ->
            val sortKey = SortOrder.values().first { FlightsOrderResources.resourceIdFor(it) == chipId }.name
            // Every tap sends DEFAULT_SELECTION, so picking a chip resets the direction rather
            // than toggling it.
            val sortActiveDirection = SortView.DEFAULT_SELECTION
            flightResultListViewModel.applySorting(sortKey)
            filterViewModel.applySorting(sortKey, sortActiveDirection)
        }

        filterViewModel.sortState.observe(viewLifecycleOwner, sortView)

        // A null key from the view is passed on as it is, and a missing stopsFilterLength counts
        // as 0.
        stopsView.listener = ListenerAdapter { it: FilterKey? ->
            flightResultListViewModel.applyFilter(it, filterViewModel.stopsFilterLength.value ?: 0)
        }
        filterViewModel.stopsState.observe(viewLifecycleOwner, stopsView)

        // The switch hands on its new state: on keeps the flights with a climate figure below the average.
        atmosfairView.listener = ListenerAdapter { on: Boolean ->
            flightResultListViewModel.setClimateOffsetOnly(on)
        }
        filterViewModel.atmosfairState.observe(viewLifecycleOwner, atmosfairView)

        // The released slider hands on (chosen, price): the price filter is set, or at the maximum removed.
        priceView.priceHelper = PriceHolder(FilterSelectionHandler(this, 0))
        // The slider's use (moved, or back to its maximum) is all this slot gets.
        priceView.priceFilterHelper = Callback2 { _: FilterUsage -> }
        filterViewModel.priceState.observe(viewLifecycleOwner, priceView)


        // This uses the same handler type as the price slider; only the second argument differs, 1
        // instead of 0.
        stopoverDurationsView.presenter = PriceHolder(FilterSelectionHandler(this, 1))
        // The slider's use (moved, or back to its maximum) is all this slot gets.
        stopoverDurationsView.listener = Callback2 { _: FilterUsage -> }
        filterViewModel.stopoverDurationsState.observe(viewLifecycleOwner, stopoverDurationsView)

        // Each preview row gets a click action that opens its detail filter screen. The trailing
        // Unit makes the block's value Unit whatever navigateToPath returns, and with a null
        // activity the tap does nothing.
        baggagePreviewView.formatter = ActionRunnable {
            (activity as BaseActivity?)?.navigateToPath<FilterListBaggagesFragment>()
            Unit
        }
        filterViewModel.checkedState.observe(viewLifecycleOwner, baggagePreviewView)

        durationsPreviewView.formatter = ActionRunnable {
            (activity as BaseActivity?)?.navigateToPath<FilterListDurationsFragment>()
            Unit
        }
        filterViewModel.durationsState.observe(viewLifecycleOwner, durationsPreviewView)

        timesPreviewView.formatter = ActionRunnable {
            (activity as BaseActivity?)?.navigateToPath<FilterListTimesFragment>()
            Unit
        }
        filterViewModel.timesState.observe(viewLifecycleOwner, timesPreviewView)

        airlinesPreviewView.formatter = ActionRunnable {
            (activity as BaseActivity?)?.navigateToPath<FilterListAirlinesFragment>()
            Unit
        }
        filterViewModel.selectedFilters.observe(viewLifecycleOwner, airlinesPreviewView)

        paymentsPreviewView.formatter = ActionRunnable {
            (activity as BaseActivity?)?.navigateToPath<FilterListPaymentsFragment>()
            Unit
        }
        filterViewModel.filterState.observe(viewLifecycleOwner, paymentsPreviewView)

        shopsPreviewView.formatter = ActionRunnable {
            (activity as BaseActivity?)?.navigateToPath<FilterListShopsFragment>()
            Unit
        }
        filterViewModel.shopsState.observe(viewLifecycleOwner, shopsPreviewView)

        outboundAirportsPreviewView.formatter = ActionRunnable {
            (activity as BaseActivity?)?.navigateToPath<FilterListOutboundAirportsFragment>()
            Unit
        }
        filterViewModel.outboundAirportsState.observe(viewLifecycleOwner, outboundAirportsPreviewView)

        // Reset clears only the specific-flight state in filterViewModel and then returns to
        // results.
        specificFlightView.onResetBtnClicked = {
            filterViewModel.resetSpecificFlightFilterState()
            (activity as BaseActivity?)?.navigateToPath(NavRoute.RESULTS)
        }
        filterViewModel.specificFlightState.observe(viewLifecycleOwner, specificFlightView)

        // fills the return airports preview from the filter state
        filterViewModel.viewModelScope.launch {
            ReturnAirportsPreviewUpdater(this@FilterFragment, view).update()
        }
    }
}

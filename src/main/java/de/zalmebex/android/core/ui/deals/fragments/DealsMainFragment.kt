/*
 * Hosts the deals screen, in which a tab view shows either a flight overview layout or a filtered
 * deals list, together with a filter panel and progress indicators. Filter and deal state live in
 * view models taken from the activity scope, while a fragment-scoped tabs view model tracks the
 * active tab side. onViewCreated inflates both layouts and subscribes them and several callbacks
 * to the deals view model's live data. onResume applies a pending deep link, then either shows the
 * filtered list or starts a fetch, and re-registers the bottom-sheet and results observers.
 * onPause saves the filtered list's view state into the deals view model so that the next
 * onViewCreated can restore it.
 */
package de.zalmebex.android.core.ui.deals.fragments

import app.analytics.TrackerDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.zalmebex.android.core.ui.R
import de.zalmebex.android.core.ui.common.progressbars.Progressbar
import de.zalmebex.android.core.ui.common.tabs.TwoTabsView
import de.zalmebex.android.core.ui.common.toolbars.CoreToolbar
import de.zalmebex.android.core.ui.deals.views.FilterPanel
import de.zalmebex.android.core.ui.deals.views.FilteredPririDexLayout
import de.zalmebex.android.core.ui.deals.views.FlightOverviewLayout
import app.deals.filter.DealsScreen
import app.deals.filter.FilterNavigationHandler
import app.deals.Warning
import app.deals.filter.DealsMainAction
import app.deals.filter.DealsMainCallback
import app.bookmark.FlightUiLambda
import app.consent.MultiPurposeHandler
import app.coroutines.ListenerAdapter
import app.launcher.ActionRunnable
import app.shell.FunctionObserverAdapter
import observers.ObserverBridge
import filter.adapter.ActionRunnable as ToggleAction
import filter.adapter.CategorySelectionListener
import filter.adapter.DealsScrollListener
import app.consent.AirlineDaoHolder
import app.flight.lambda2.MultiCaseLambda
import androidx.recyclerview.widget.LinearLayoutManager
import flight.deals.DealsFilterViewModel
import flight.deals.PririDexViewModel
import heartbeat.SharedUtils
import app.tabs.DealsTabsViewModel
import app.tabs.TabSide

/**
 * Host of a deep link URI that onResume matches to switch the screen to the flight deals overview.
 */
const val FLIGHT_DEEP_LINK_HOST = "flight_deals"

class DealsMainFragment : FilterNavigationHandler() {

    /**
     * These views are assigned in onViewCreated, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var flightOverviewLayout: FlightOverviewLayout
    lateinit var filteredPririDexLayout: FilteredPririDexLayout

    lateinit var content: ViewGroup
    lateinit var tabsView: TwoTabsView
    lateinit var dealsContentProgressBar: View
    lateinit var panel: FilterPanel
    lateinit var progressbar: Progressbar

    /**
     * filterVM and dealsVM are set in onCreate from the activity-scoped provider, so they are
     * ready before any view callback reads them.
     */
    lateinit var filterVM: DealsFilterViewModel
    lateinit var dealsVM: PririDexViewModel
    lateinit var analytics: TrackerDispatcher
    lateinit var warningDialogHelper: SharedUtils

    val reloadAction = { reloadDeals() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        filterVM  = activityScopeViewModelProvider.get(DealsFilterViewModel::class.java)
        dealsVM   = activityScopeViewModelProvider.get(PririDexViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.deals_main_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the other two view models, this one is fragment-scoped; it receives each loaded
        // deals list and drives which tab side is active.
        val dealsPanelVM = fragmentScopeViewModelProvider.get(DealsTabsViewModel::class.java)
        val toolbar = view.findViewById<CoreToolbar>(R.id.deals_main_toolbar)
        dealsVM.navigationEvents.observe(viewLifecycleOwner, toolbar)

        tabsView = view.findViewById(R.id.deals_tabs_panel)
        val layoutInflater = LayoutInflater.from(view.context)
        // Both layouts are inflated with tabsView only for layout params and are not attached;
        // setupUI later places one of them into content.
        flightOverviewLayout = layoutInflater.inflate(R.layout.flight_overview_layout, tabsView, false) as FlightOverviewLayout
        filteredPririDexLayout = layoutInflater.inflate(
            R.layout.filtered_flight_deals_layout,
            tabsView, false
        ) as FilteredPririDexLayout
        // The saved hierarchy state is restored only when the filtered list was the current
        // screen; pagerStates is filled by onPause.
        if (dealsVM.currentScreen == DealsScreen.FLIGHT_DEALS_FILTERED)
            filteredPririDexLayout.restoreHierarchyState(dealsVM.pagerStates)

        dealsContentProgressBar = view.findViewById(R.id.deals_content_progress_bar)
        panel = view.findViewById(R.id.filter_panel)
        content = view.findViewById(R.id.content_layout)
        progressbar = view.findViewById(R.id.progressbar)

        dealsVM.snackbarEvents.observe(viewLifecycleOwner, progressbar)

        var fragmentTitle = getString(R.string.twotabs_flights_label)
        flightOverviewLayout
            .also { flightOverviewLayout ->
                flightOverviewLayout.dealCategoryLoader = CategorySelectionListener { _, _ -> fetchDeals(false) }
                flightOverviewLayout.categoryCallback = MultiPurposeHandler(0, flightOverviewLayout, { deal: Any?, _: Any? ->
                    DealsMainCallback(this, 5)(deal)
                })
                flightOverviewLayout.listener = ListenerAdapter(FlightUiLambda(25, this, null))
            }

        filteredPririDexLayout
            .also { filteredPririDexLayout ->
                panel.onToggle = ToggleAction(DealsMainAction(this, 4), 0)
                filteredPririDexLayout.titleView.text = fragmentTitle
                filteredPririDexLayout.adapter.itemListener = DealsMainCallback(this, 5)
                filteredPririDexLayout.callbackHolder = ActionRunnable(DealsMainAction(this, 5), 14)
                // Scrolled to its end, the list loads its next page.
                filteredPririDexLayout.recyclerView.addOnScrollListener(DealsScrollListener(AirlineDaoHolder(filteredPririDexLayout,
                    MultiCaseLambda(29, dealsVM, null)), filteredPririDexLayout.recyclerView.layoutManager as LinearLayoutManager))
            }

        // Each layout is itself the observer, so it reacts directly to loading and error changes.
        dealsVM.loadingState.observe(viewLifecycleOwner, flightOverviewLayout)
        dealsVM.errorState.observe(viewLifecycleOwner, filteredPririDexLayout)

        // Loaded deals go to the tabs view model, whose activeSide, observed below, then updates
        // tabsView.
        dealsVM.dealsLiveData.observe(viewLifecycleOwner) { deals -> dealsPanelVM.onDealsLoaded(deals) }

        // Refresh events reload with force through runIfConnected, filter events fetch without
        // forcing, and results events fetch with forcing.
        dealsVM.refreshEvents.observe(viewLifecycleOwner) { reloadDeals() }
        dealsVM.filtersLiveData.observe(viewLifecycleOwner, DealsMainCallback(this, 2))
        dealsVM.filterEvents.observe(viewLifecycleOwner) { fetchDeals(false) }
        dealsVM.resultsEvents.observe(viewLifecycleOwner) { fetchDeals(true) }
        dealsPanelVM.activeSide.observe(viewLifecycleOwner, tabsView)
    }

    override fun onResume() {
        super.onResume()

        // a deep link opens the flight deals overview
        activity?.intent?.data?.apply {
            // Any other host leaves currentScreen unchanged.
            when (host) {
                FLIGHT_DEEP_LINK_HOST -> dealsVM.currentScreen = DealsScreen.FLIGHT_DEALS_OVERVIEW
            }
        }
        // Clearing the intent data stops a later resume from applying the same deep link again.
        activity?.intent?.data = null

        val dealsContext = dealsVM.currentScreen.dealsContext
        // The active-filter count is refreshed on every resume, because the filters may have
        // changed on another screen.
        panel.viewModel.setCount(filterVM.countActiveGroups())
        when (dealsVM.currentScreen) {
            // The filtered list is shown from its restored state without a fetch, while every
            // other screen starts a non-forced fetch.
            DealsScreen.FLIGHT_DEALS_FILTERED -> setupUI(filteredPririDexLayout, TabSide.LEFT)
            else -> fetchDeals(false)
        }
        // The view outlives a pause, so the observers of the resume before are dropped first.
        dealsVM.bottomSheetState.removeObservers(viewLifecycleOwner)
        dealsVM.resultsState.removeObservers(viewLifecycleOwner)
        // When the bottom-sheet state fires, a retry dialog is posted.
        dealsVM.observeBottomSheet(viewLifecycleOwner) { showRetryDialog() }
        dealsVM.resultsState.observe(viewLifecycleOwner, FunctionObserverAdapter(6, ObserverBridge(6, DealsMainCallback(this, 3))))
    }

    override fun onPause() {
        super.onPause()
        // The state is stored in the activity-scoped dealsVM, so it outlives this view and is
        // restored in onViewCreated.
        filteredPririDexLayout.saveHierarchyState(dealsVM.pagerStates)
    }

    /**
     * Hides the content progress bar, refreshes the filter count, makes contentLayout the only
     * child of content and marks the matching tab side active.
     */
    fun setupUI(
        contentLayout: View,
        tabSide: TabSide
    ) {
        dealsContentProgressBar.visibility = View.GONE
        val activeFilters = filterVM.countActiveGroups()
        panel.viewModel.setCount(activeFilters)
        // Removing the old children first also detaches contentLayout when it is already in
        // content; otherwise addView would throw because the child already has a parent.
        content.removeAllViews()
        content.addView(contentLayout)
        tabsView.setActive(tabSide)
    }

    fun reloadDeals() {
        // The fetch is always forced, and it is wrapped in dealsVM.runIfConnected.
        dealsVM.runIfConnected { fetchDeals(true) }
    }

    /**
     * forceRefresh is false for category, filter and resume fetches, and true for reloads and
     * results events.
     */
    fun fetchDeals(forceRefresh: Boolean) {
        dealsVM.fetchFilteredPririDex(filterVM, resources, forceRefresh, DealsMainCallback(this, 7))
    }

    fun showRetryDialog() {
        // The Warning goes into filtersLiveData, which DealsMainCallback(this, 2) observes, and
        // its OK action calls reloadDeals; setValue must run on the main thread.
        dealsVM.filtersLiveData.setValue(
            Warning(
                R.string.deals_dialog_title,
                R.string.deals_dialog_message,
                android.R.string.ok,
                { _: Any? -> reloadDeals() },
                null,
                true
            )
        )
    }

    override fun onPageSelected(index: Int) {
        // Selecting a tab page always reloads with force.
        reloadDeals()
    }

}

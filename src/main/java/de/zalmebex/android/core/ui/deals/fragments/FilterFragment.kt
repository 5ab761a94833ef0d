/*
 * Runs the deals filter screen. onCreate fetches the deals and filter view models, onViewCreated
 * wires the toolbar, progress bar, filter panel, filter list and submit button to them, and
 * onResume refreshes the filters and the panel count. Views that implement Observer are passed
 * straight to observe, so each LiveData pushes its values into its view for as long as the view
 * lifecycle lasts. The call order matters: the view models must exist before onViewCreated reads
 * them, and panel must be assigned in onViewCreated before onResume calls refreshPanel.
 */
package de.zalmebex.android.core.ui.deals.fragments

import app.analytics.TrackerDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import de.zalmebex.android.core.ui.common.progressbars.Progressbar
import de.zalmebex.android.core.ui.common.toolbars.SearchToolbar
import de.zalmebex.android.core.ui.deals.models.DealsContext
import de.zalmebex.android.core.ui.deals.views.FilterContainer
import de.zalmebex.android.core.ui.deals.views.FilterPanel
import de.zalmebex.android.core.ui.deals.views.SubmitButton
import app.deals.filter.FilterCallback
import app.deals.filter.FilterFragmentArgs
import app.deals.filter.FilterPanelAction
import app.deals.filter.ApplyFilterLambda
import app.coroutines.ListenerAdapter
import callback.Callback2
import filter.adapter.ActionRunnable
import app.deals.filter.FilterNavigationHandler
import heartbeat.SharedUtils
import ui.fragment.FilterFragmentContract
import ui.fragment.NavControllerFinder
import app.util2.AppUtils
import flight.deals.DealsFilterViewModel
import flight.deals.PririDexViewModel
import de.zalmebex.android.core.ui.R

class FilterFragment : FilterNavigationHandler(), FilterFragmentContract {


    var viewState: TrackerDispatcher? = null

    var dataStore: SharedUtils? = null

    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var progressbar: Progressbar

    lateinit var submit: SubmitButton

    lateinit var dealsVM: PririDexViewModel
    lateinit var filterVM: DealsFilterViewModel

    /**
     * Set in onViewCreated and read in onResume through refreshPanel, which works because
     * onViewCreated always runs before onResume.
     */
    lateinit var panel: FilterPanel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fetched before any view exists, because onViewCreated and onResume both read these two
        // models.
        dealsVM = activityScopeViewModelProvider.get(PririDexViewModel::class.java)
        filterVM = activityScopeViewModelProvider.get(DealsFilterViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing true would attach it a second time.
        return inflater.inflate(
            R.layout.fragment_flight_deals_filter, container, false
        )
    }

    override fun onResume() {
        super.onResume()

        val type = dealsVM.currentScreen.dealsContext

        // The filters are refreshed before refreshPanel reads countSelected(), so the panel shows
        // the count after the refresh.
        filterVM.refreshFilters(resources)

        refreshPanel(panel)

        // When the bottom sheet reports false, the app leaves the filter destination for the deals
        // list. The observer is bound to the view lifecycle.
        // The view outlives a pause, so the observer of the resume before is dropped first.
        dealsVM.bottomSheetState.removeObservers(viewLifecycleOwner)
        // A new FilterCallback is built for each emitted value and then invoked with that value.
        dealsVM.observeBottomSheet(viewLifecycleOwner, { FilterCallback(this, 4)(it) })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        submit = view.findViewById(R.id.submitButton)


        val type = dealsVM.currentScreen.dealsContext


        val toolbar = view.findViewById<SearchToolbar>(R.id.toolbarSearch)
        // The up button and back press go back through the panel actions 2 and 3.
        AppUtils.setUpButtonClickListener(toolbar, activity as NavControllerFinder, FilterPanelAction(this, view, 2))

        // addBackPressCallback is inherited from FilterNavigationHandler.
        addBackPressCallback { FilterPanelAction(this, view, 3)() }

        // Each query filters the open block by its text.
        toolbar.queryListener = {
            filterVM.applyTextFilter(it)
        }
        // The toolbar is the observer here, so each status value is handed to it directly.
        filterVM.statusLiveData.observe(viewLifecycleOwner, toolbar)


        progressbar = view.findViewById(R.id.progressBar)
        // The progress bar observes the result stream in the same way.
        filterVM.resultLiveData.observe(viewLifecycleOwner, progressbar)

        panel = view.findViewById(R.id.filterPanel)

        // The count is set at once so the panel is correct before the first onResume recounts it.
        panel.viewModel.setCount(filterVM.countSelected())
        // This ActionRunnable comes from filter.adapter. The submit button below uses the one from
        // app.launcher.
        panel.onToggle = ActionRunnable(FilterPanelAction(this, view, 0), 0)

        val container = view.findViewById<FilterContainer>(R.id.recyclerView)
        // onPrimaryAction is lateinit in FilterContainer, so it must be assigned before the
        // container calls it.
        container.onPrimaryAction = {
            FilterCallback(this, 7)(it)
        }

        // Selection and long press both wrap ApplyFilterLambda with the same view and differ only
        // in the index passed.
        container.onItemSelected = ListenerAdapter(ApplyFilterLambda(this, view, 0))
        container.onItemLongPress = Callback2(ApplyFilterLambda(this, view, 1))
        // Each filterResults value replaces the container's rows through its onChanged.
        filterVM.filterResults.observe(viewLifecycleOwner, container)

        dealsVM.filtersLiveData.observe(viewLifecycleOwner, { FilterCallback(this, 5)(it) })

        // arguments is null when the fragment was opened without a bundle. args is then null and
        // the count falls back to 0, so the button text is formatted with 0.
        val args = arguments?.let { FilterFragmentArgs.fromBundle(it) }
        val kratos: Int = args?.count ?: 0

        // The button shows only when at least one filter is selected. For example, countSelected()
        // of 0 gives GONE. This method sets the visibility once and does not recompute it.
        submit.visibility =
            if (filterVM.countSelected() > 0) View.VISIBLE else View.GONE
        submit.setText(getString(R.string.filter_submit, kratos))
        submit.listener = app.launcher.ActionRunnable(FilterPanelAction(this, view, 1), 16)

        // Only the FLIGHT context binds errorState to the submit button. Every other context
        // leaves it unobserved.
        when (type) {
            DealsContext.FLIGHT -> dealsVM.errorState.observe(
                viewLifecycleOwner,
                submit
            )

            else -> {}
        }

        filterVM.singleEvents.observe(viewLifecycleOwner, { FilterCallback(this, 6)(it) })

    }

    /**
     * Reads the count from the filter model into the given panel. Calling it from onResume keeps
     * the count in step with changes made while the fragment was paused.
     */
    fun refreshPanel(panel: FilterPanel) {
        val type = dealsVM.currentScreen.dealsContext
        panel.viewModel.setCount(filterVM.countSelected())
    }
}

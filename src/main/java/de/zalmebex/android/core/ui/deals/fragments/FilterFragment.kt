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
import app.deals.filter.FilterFragmentArgs
import app.deals.filter.FilterNavigationHandler
import heartbeat.SharedUtils
import ui.fragment.FilterFragmentContract
import ui.fragment.NavControllerFinder
import app.util2.AppUtils
import flight.deals.DealsFilterViewModel
import flight.deals.PririDexViewModel
import de.zalmebex.android.core.ui.R

/**
 * Filter screen for deals. It reads from and writes to view models that are shared through the
 * activity scope.
 */
class FilterFragment : FilterNavigationHandler(), FilterFragmentContract {


    var viewState: TrackerDispatcher? = null

    var dataStore: SharedUtils? = null

    lateinit var progressbar: Progressbar

    lateinit var submit: SubmitButton

    lateinit var dealsVM: PririDexViewModel
    lateinit var filterVM: DealsFilterViewModel

    lateinit var panel: FilterPanel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both view models are fetched here because onViewCreated and onResume run later and use
        // them as lateinit fields.
        dealsVM = activityScopeViewModelProvider.get(PririDexViewModel::class.java)
        filterVM = activityScopeViewModelProvider.get(DealsFilterViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_flight_deals_filter, container, false
        )
    }

    override fun onResume() {
        super.onResume()

        val type = dealsVM.dealsConfig.dealsContext

        // Filters are rebuilt from resources on every resume before the panel count is read from
        // them. panel is set in onViewCreated, which runs before onResume.
        filterVM.refreshFilters(resources)

        refreshPanel(panel)

        // When the bottom sheet reports false, the app leaves the filter destination for the deals
        // list. The observer is bound to the view lifecycle.
        dealsVM.observeBottomSheet(viewLifecycleOwner, {
            if (!it) {
                findNavController().safeNavigate(
                    R.id.flight_deals_filter_fragment,
                    R.id.destination_flight_deals_list,
                    null,
                    toOpts()
                )
            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        submit = view.findViewById(R.id.submitButton)


        val type = dealsVM.dealsConfig.dealsContext


        val toolbar = view.findViewById<SearchToolbar>(R.id.toolbarSearch)
        // Up-button tracking is reported only when both dataStore and viewState are set. If either
        // is null, tracking is skipped.
        AppUtils.setUpButtonClickListener(toolbar, activity as NavControllerFinder) {
            dataStore?.let { params ->
                viewState?.let { viewState ->

                    val update = createTrackingUpdates(it, type)

                    // Theme parameters go in first and tracking parameters second, so the second
                    // putAll writes over any shared key.
                    update.extField.putAll(provideThemeParams(params))
                    update.extField.putAll(provideTrackingParams(viewState))

                    viewState.reportSelection(update)
                }
            }
        }

        // Back press uses the same tracking rule as the up button, but builds a back-specific
        // update.
        addBackPressCallback {
            dataStore?.let { params ->
                viewState?.let { viewState ->

                    val update = createBackTrackingUpdates(type)

                    update.extField.putAll(provideThemeParams(params))
                    update.extField.putAll(provideTrackingParams(viewState))

                    viewState.reportSelection(update)
                }
            }
        }

        // Any new query clears the filter selection.
        toolbar.queryListener = {
            filterVM.reset()
        }
        // The toolbar and progress bar are observers themselves, so they follow the LiveData
        // directly for the view lifecycle.
        filterVM.statusLiveData.observe(viewLifecycleOwner, toolbar)


        progressbar = view.findViewById(R.id.progressBar)
        filterVM.resultLiveData.observe(viewLifecycleOwner, progressbar)

        panel = view.findViewById(R.id.filterPanel)

        // The count is seeded here so the panel shows a value before the next refreshFilters in
        // onResume.
        panel.viewModel.setCount(filterVM.countSelected())
        panel.onToggle = action@{

        }

        val container = view.findViewById<FilterContainer>(R.id.recyclerView)
        container.onPrimaryAction = {
            filterVM.setAll(it)
        }

        container.onItemSelected = {
            filterVM.selectItem(it)
        }
        container.onItemLongPress = {
            filterVM.setSingle(it)
        }
        filterVM.filterResults.observe(viewLifecycleOwner, container)

        dealsVM.filtersLiveData.observe(viewLifecycleOwner, {
        })

        val args = arguments?.let { FilterFragmentArgs.fromBundle(it) }
        // The count comes from navigation arguments and is 0 when there are none. For example,
        // count 12 formats filter_submit with 12.
        val kratos: Int = args?.count ?: 0

        // The submit button is shown only when at least one filter is selected at view creation.
        submit.visibility =
            if (filterVM.countSelected() > 0) View.VISIBLE else View.GONE
        submit.text = getString(R.string.filter_submit, kratos)
        submit.onSubmit = {


            activity?.run {
                dataStore?.let { params ->
                    viewState?.let { viewState ->

                        val update = createTrackingUpdates(it, type)

                        update.extField.putAll(provideThemeParams(params))
                        update.extField.putAll(provideTrackingParams(viewState))

                        viewState.reportSelection(update)
                    }
                }
                toOpts()
            }
        }

        // The error state drives the submit button only in the FLIGHT context.
        when (type) {
            DealsContext.FLIGHT -> dealsVM.errorState.observe(
                viewLifecycleOwner,
                submit
            )

            else -> {}
        }

        filterVM.singleEvents.observe(viewLifecycleOwner, {
        })

    }

    /**
     * This syncs the panel's count with the current filter selection.
     */
    fun refreshPanel(panel: FilterPanel) {
        val type = dealsVM.dealsConfig.dealsContext
        panel.viewModel.setCount(filterVM.countSelected())
    }
}

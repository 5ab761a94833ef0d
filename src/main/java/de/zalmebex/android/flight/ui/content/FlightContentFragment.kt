/*
 * Builds the content screen: it inflates the layout, fetches a ContentViewModel and an
 * EntityQueryAdapter from viewModelProvider, and subscribes the chart view, text view, tab
 * container and toolbar to their LiveData with viewLifecycleOwner, so updates stop when the view
 * is destroyed. Taps on the two tabs and the view model's content and chart triggers go to handler
 * objects that are built with the views and view models they act on. Once everything is wired, a
 * ContentStateLoader runs on the IO dispatcher in viewModelScope. Its Job is kept so that
 * onDestroyView can cancel it.
 */
package de.zalmebex.android.flight.ui.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.flight.results.ViewClickListener
import app.ui.chart.ContentStateLoader
import app.ui.chart.ContentViewModel
import app.info.InfoViewModel as EntityQueryAdapter
import de.zalmebex.android.core.ui.common.tabs.TwoTabsView
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.content.views.FlightChartContentView
import de.zalmebex.android.flight.ui.content.views.FlightContentToolbar
import de.zalmebex.android.flight.ui.content.views.FlightTextContentView
import ui.fragment.FilterFragmentContract
import ui.fragment.ToolbarStyle
import flight.content.handlers.NetworkResultHandler
import flight.content.handlers.TabToggleAction
import flight.content.handlers.ViewActionHandler
import heartbeat.SharedUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.shell.BaseActivity
import ui.fragment.BaseFragment
import app.shell.FunctionObserverAdapter
import app.util2.AppUtils

class FlightContentFragment : BaseFragment(), FilterFragmentContract {

    lateinit var viewModelFactory: TrackerDispatcher
    lateinit var analytics: SharedUtils

    /**
     * Holds the loader started in onCreateView; it is null before the first view is created and
     * after onDestroyView.
     */
    private var loadJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.flight_content_fragment, container, false)

        // Both view models come from the same provider, so the observers and handlers below all
        // work on these same instances.
        val viewModel = viewModelProvider.get(ContentViewModel::class.java)
        val adapter = viewModelProvider.get(EntityQueryAdapter::class.java)

        val chartContainer = contentView.findViewById<TwoTabsView>(R.id.airline_tabs_container)
        val chartView = contentView.findViewById<FlightChartContentView>(R.id.fragment_content_price_chart)
        // The views are passed directly as observers, so each view must implement Observer for the
        // type of its LiveData.
        viewModel.chartLiveData.observe(viewLifecycleOwner, chartView)
        val textContentView = contentView.findViewById<FlightTextContentView>(R.id.fragment_content_text)
        viewModel.contentLiveData.observe(viewLifecycleOwner, textContentView)

        // Both tabs get a TabToggleAction built from the same views and view model; only the last
        // argument differs, 0 for the first tab and 1 for the second.
        chartContainer.onTab1Click = ViewClickListener(chartContainer, TabToggleAction(this, chartView, textContentView, viewModel, contentView, 0) as () -> Unit)
        chartContainer.onTab2Click = ViewClickListener(chartContainer, TabToggleAction(this, chartView, textContentView, viewModel, contentView, 1) as () -> Unit)

        adapter.tabsLiveData.observe(viewLifecycleOwner, chartContainer)

        // The content trigger handler gets only the root view, while the chart trigger handler
        // also gets the adapter, both content views, the view model and this fragment.
        viewModel.contentTrigger.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(2, ViewActionHandler(contentView, 0))
        )
        viewModel.chartTrigger.observe(viewLifecycleOwner,
            FunctionObserverAdapter(2, NetworkResultHandler(adapter, chartView, textContentView, viewModel, contentView, this))
        )

        val toolbarView = contentView.findViewById<FlightContentToolbar>(R.id.toolbar)
        // The !! throws if the layout has no toolbar id, and the cast throws if the host activity
        // is not a BaseActivity.
        AppUtils.setUpButtonClickListener(toolbarView!!, activity as BaseActivity, ToolbarStyle.CONTENT)
        adapter.toolbarLiveData.observe(viewLifecycleOwner, toolbarView)

        // The activity is read here on the main thread and captured by the lambda, so the IO
        // coroutine never calls the activity getter itself.
        val baseActivity = activity as BaseActivity
        // viewModelScope is cancelled when the view model is cleared, so this job is also
        // cancelled in onDestroyView.
        loadJob = viewModel.viewModelScope.launch(Dispatchers.IO) { ContentStateLoader(viewModel, baseActivity).load() }

        return contentView
    }

    override fun onDestroyView() {
        // Stops the loader if it is still running and drops the reference, so a later onCreateView
        // starts a fresh job.
        loadJob?.cancel()
        loadJob = null
        super.onDestroyView()
    }

}

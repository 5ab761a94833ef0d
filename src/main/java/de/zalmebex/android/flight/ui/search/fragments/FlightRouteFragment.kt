/*
 * Trip detail screen for one Flight passed in the arguments under "flight". onCreate tracks the
 * screen. onViewCreated sets up the toolbar and stores the two route layouts. It then starts
 * FlightSummaryBuilder in the view model's scope and observes resultLiveData, which is handled by
 * a DealsActionLambda bound to this fragment.
 */
package de.zalmebex.android.flight.ui.search.fragments

import app.analytics.TrackerDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import app.shell.BaseActivity as BaseActivityFlight
import ui.fragment.BaseFragment
import app.bookmark.ObserverFunctionAdapter
import de.zalmebex.android.flight.ui.search.models.Flight
import de.zalmebex.android.flight.ui.search.views.FlightRouteLayout
import flight.deals.DealsActionLambda
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.fragment.FilterFragmentContract
import ui.fragment.ToolbarStyle
import app.search2.NavRoute
import app.flight.search.FlightRouteViewModel
import app.flight.search.FlightSummaryBuilder
import app.util2.AppUtils
import de.zalmebex.android.flight.R

class FlightRouteFragment : BaseFragment(), FilterFragmentContract {

    @Inject
    lateinit var analytics: TrackerDispatcher
    /**
     * Both layouts are assigned in onViewCreated before the observer is registered, so code run
     * from that callback finds them set.
     */
    lateinit var outboundLayout: FlightRouteLayout
    lateinit var inboundLayout: FlightRouteLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.track(NavRoute.TRIP_DETAILS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_flight_route, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the key are missing, the forced cast throws.
        val flight = arguments?.getSerializable("flight") as Flight
        val viewModel = viewModelProvider.get(FlightRouteViewModel::class.java)

        view.findViewById<Toolbar>(R.id.flight_details_header).apply {
            AppUtils.setUpButtonClickListener(this, activity as BaseActivityFlight, ToolbarStyle.DEFAULT)
        }

        outboundLayout = view.findViewById(R.id.flight_outbound)
        inboundLayout = view.findViewById(R.id.flight_inbound)
        // The context is captured before launching, so the coroutine never calls requireContext
        // itself.
        val context = requireContext()
        // The coroutine lives in viewModelScope, not the view lifecycle. It keeps running after
        // the view is destroyed and is cancelled only when the view model is cleared.
        // viewModel.cache.main supplies its coroutine context.
        viewModel.viewModelScope.launch(viewModel.cache.main) {
            FlightSummaryBuilder.build(viewModel, flight, context)
        }
        // The observer is tied to viewLifecycleOwner, so results that arrive after the view is
        // gone are not delivered.
        viewModel.resultLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(DealsActionLambda(this, 3), 8))
    }
}

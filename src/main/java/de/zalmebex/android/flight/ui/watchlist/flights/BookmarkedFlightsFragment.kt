/*
 * Lists bookmarked flights in a WatchlistFlightsView that is fed by an activity-scoped watchlist
 * view model. onCreateView captures the view, and onViewCreated wires the observers, the listener
 * and a price-history refresh. On every resume, if the inherited view model's origin is a
 * WatchlistFlightsOrigin, the alert request is repeated for the matching flight that is still
 * displayed.
 */
package de.zalmebex.android.flight.ui.watchlist.flights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import callbacks.Callback2
import de.zalmebex.android.flight.R
import heartbeat.SharedUtils
import app.auth2.SsoLoginViewModel
import app.network.NetworkMonitor
import app.bookmark.ObserverFunctionAdapter
import app.pricealert2.PriceAlertFragment
import app.pricealert2.WatchlistFlightsOrigin
import app.shell.MainViewModel
import app.watchlist.FlightBookmarkAction
import app.watchlist.PriceAlertViewModel as WatchlistPriceAlertViewModel

class BookmarkedFlightsFragment : PriceAlertFragment() {
    
    lateinit var navigator: NetworkMonitor
    
    lateinit var preferences: SharedUtils
    
    /**
     * Activity scope means this instance is shared with other fragments of the same activity and
     * outlives this fragment's view.
     */
    val watchlistViewModel by activityViewModels<WatchlistPriceAlertViewModel>()
    
    private val ssoLoginViewModel by activityViewModels<SsoLoginViewModel>()
    
    val mainViewModel by activityViewModels<MainViewModel>()
    
    private lateinit var flightsView: WatchlistFlightsView
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = inflater.inflate(R.layout.bookmarked_flights_fragment, container, false)
        flightsView = binding.findViewById(R.id.watchlist_flights_view)
        return binding
    }
    
    override fun onResume() {
        super.onResume()
        
        // The flag is cleared on every resume, not only the first one.
        ssoLoginViewModel.flag = false
        
        // The safe cast yields null for any other origin type. If the origin's flightId is not
        // among the displayed flights, find also returns null.
        val payload = (viewModel.origin as? WatchlistFlightsOrigin)?.let { payload ->
            flightsView.displayedFlights.find {
                it.flightId == payload.flight.flightId
            }
        }
        
        // The request is built from the displayed Flight object, not from the origin's copy.
        // Nothing is requested when no match was found.
        if (payload != null) {
            requestAlert(WatchlistFlightsOrigin(payload), FlightBookmarkAction(this, 0) as (Any?) -> Unit)
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view does not collect duplicates.
        viewModel.alertsLoading.observe(viewLifecycleOwner, ObserverFunctionAdapter(FlightBookmarkAction(this, 1), 14))
        watchlistViewModel.refreshPriceHistory()
        flightsView.watchlistFlightsViewListener = Callback2(this, 19)
        // flightsView is the Observer itself, so every emission replaces its whole list.
        watchlistViewModel.liveData.observe(viewLifecycleOwner, flightsView)
    }
}

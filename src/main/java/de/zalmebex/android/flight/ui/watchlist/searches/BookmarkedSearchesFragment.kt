/*
 * Shows the saved watchlist searches. On resume, it requests the alert again for the search that
 * the inherited view model's origin points to. onViewCreated starts a watchlist refresh and lets
 * WatchlistSearchesView observe the alerts, so the lookup in onResume only finds searches the view
 * already displays. The view models are shared with the activity.
 */
package de.zalmebex.android.flight.ui.watchlist.searches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.auth2.SsoLoginViewModel
import app.bookmark.BookmarkSearchListener
import app.bookmark.ObserverFunctionAdapter
import app.bookmark.PriceAlertViewModel
import app.flight.search.FlightResultListViewModel
import de.zalmebex.android.flight.R
import heartbeat.SharedUtils
import library.version.MultiHolder
import app.network.NetworkMonitor
import app.pricealert2.PriceAlertFragment
import app.pricealert2.WatchlistSearchOrigin
import app.shell.MainViewModel

class BookmarkedSearchesFragment : PriceAlertFragment() {
    val watchlistViewModel: PriceAlertViewModel by activityViewModels()
    val searchViewModel: FlightResultListViewModel by activityViewModels()
    lateinit var viewModelFactory: NetworkMonitor
    lateinit var searchAlertRepository: SharedUtils
    
    lateinit var searchesView: WatchlistSearchesView
    
    private val alertViewModel: SsoLoginViewModel by activityViewModels()
    
    val mainViewModel: MainViewModel by activityViewModels()
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bookmarked_searches, container, false)
        searchesView = view.findViewById(R.id.search_items_layout)
        return view
    }
    
    override fun onResume() {
        super.onResume()

        alertViewModel.flag = false
        val origin = viewModel.origin
        // Look up the search the current origin points to among the shown ones
        val search = if (origin is WatchlistSearchOrigin) {
            // The match is by id, and the request then wraps the displayed instance. If there is
            // no match, or the list has not been filled yet, nothing is requested.
            searchesView.getDisplayedSearches().find { it.id == origin.search.id }
        } else {
            null
        }
        if (search != null) {
            requestAlert(WatchlistSearchOrigin(search), BookmarkSearchListener(this, 0) as (Any?) -> Unit)
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.alertsLoading.observe(viewLifecycleOwner,
            ObserverFunctionAdapter(BookmarkSearchListener(this, 1), 0))
        // The refresh is requested before alertsLiveData is observed. The view receives the latest
        // value once the view lifecycle has started.
        watchlistViewModel.refresh()
        searchesView.watchlistSearchesViewListener = MultiHolder(this, 1)
        watchlistViewModel.alertsLiveData.observe(viewLifecycleOwner,
            searchesView)
    }
}

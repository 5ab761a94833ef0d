/*
 * Shows a ToggleView above a FragmentContainerView and forwards every toggle value to
 * DispatchLambda together with that container. The starting value comes from the toggle navigation
 * argument and is only written when the toggle's live data is still empty.
 */
package de.zalmebex.android.flight.ui.watchlist.flights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.watchlist.ToggleView
import app.nav.DispatchLambda
import app.bookmark.ObserverFunctionAdapter
import ui.fragment.BaseFragment
import app.analytics.TrackerDispatcher
import app.search.results.DealType
import app.watchlist.WatchlistFlightsFragmentArgs

class WatchlistFlightsFragment : BaseFragment() {
    @JvmField var watchlistState: TrackerDispatcher? = null
    
    private lateinit var toggleView: ToggleView
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.watchlist_flights_fragment, container, false )
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        toggleView = view.findViewById(R.id.watchlist_toggle)
        val contents: FragmentContainerView = view.findViewById(R.id.watchlist_contents)
        
        // Registering before the initial value is seeded means that value reaches this observer
        // once the view lifecycle is started.
        toggleView.viewModel.liveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(DispatchLambda(13, this, contents), 15))
        
        arguments?.let { bundle ->
            val initialToggle = when(WatchlistFlightsFragmentArgs.fromBundle(bundle).toggle) {
                0 -> DealType.FIRST
                1 -> DealType.SECOND
                else -> DealType.FIRST
            }
            // The elvis keeps any value that is already present and only fills in initialToggle
            // when the value is null.
            toggleView.viewModel.liveData.run { value = value ?: initialToggle }
        }
    }
}

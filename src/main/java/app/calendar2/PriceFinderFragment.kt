/*
 * Hosts the price finder grid. onCreate fetches the view model, onCreateView keeps the progress
 * bar, and onViewCreated connects the grid and observers. Every resume shows the progress bar and
 * starts a calendar build on the cache's IO dispatcher. The grid observes outboundLiveData, while
 * returnLiveData goes to a separate callback.
 */
package app.calendar2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.calendar.PriceFinderViewDataList
import app.consent.FlightQueryBuilder as DateRangeCallback
import app.bookmark.ObserverFunctionAdapter
import app.bookmark.WatchlistCallback as PriceFinderFragmentAdapter
import ui.fragment.FilterFragmentContract
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.calendar.pricefinder.PriceFinderGrid
import kotlinx.coroutines.launch
import app.search.MultiCallback
import ui.fragment.BaseFragment

class PriceFinderFragment : BaseFragment(), FilterFragmentContract {
    lateinit var priceFinderViewModel: CalendarViewModel
    lateinit var progressBar: View
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        priceFinderViewModel =
            fragmentScopeViewModelProvider.get(CalendarViewModel::class.java)
    }
    
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_flight_price_finder, parent, false)
        progressBar = rootView.findViewById(R.id.calendar_loading)
        return rootView
    }
    
    override fun onResume() {
        super.onResume()
        // progressBar is assigned in onCreateView, which always runs before onResume, so it is
        // initialized here.
        progressBar.setVisibility(View.VISIBLE)
        val viewModel = priceFinderViewModel
        viewModel.viewModelScope.launch(viewModel.cache.io, block = CalendarBuildCoroutine(viewModel))
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val priceFinderView = view.findViewById<PriceFinderGrid>(R.id.price_finder_view)
        priceFinderView.dateRangeState = DateRangeCallback(PriceFinderFragmentAdapter(1, this, view), 20)
        priceFinderViewModel.returnLiveData.observe(viewLifecycleOwner,
            ObserverFunctionAdapter(MultiCallback(this, 12), 4))
        priceFinderViewModel.outboundLiveData.observe(viewLifecycleOwner,
            priceFinderView)
        // This is set after both observers are attached and before onResume starts the build, so
        // the grid begins from an empty list flagged true. onViewCreated runs on the main thread,
        // which assigning value requires.
        priceFinderViewModel.outboundLiveData.value = PriceFinderViewDataList(emptyList<Any>(), true)
    }
}

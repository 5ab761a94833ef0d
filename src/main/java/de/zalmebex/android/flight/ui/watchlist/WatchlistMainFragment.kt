/*
 * Sets up the watchlist screen as a TabLayout kept in step with a ViewPager2 whose pages come from
 * WatchlistPagerAdapter. It then opens the page named by the navigation argument tab.
 */
package de.zalmebex.android.flight.ui.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.zalmebex.android.flight.R
import paging.TabPageChangeCallback
import ui.fragment.BaseFragment
import suggester.SuggesterSuccessHandler
import app.search.results.WatchlistMainFragmentArgs
import app.search.results.WatchlistPagerAdapter

class WatchlistMainFragment : BaseFragment() {
    /**
     * The name says view model, but this holds the navigation arguments that navArgs reads from
     * the fragment's arguments bundle.
     */
    private val viewModel by navArgs<WatchlistMainFragmentArgs>()
    
    val flightsTabIndex: Int = 1
    
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is not attached here because the fragment manager attaches the returned view to
        // the container itself.
        return inflater.inflate(R.layout.watchlist_main_fragment, container, false )?.also { view ->
            val tabs = view.findViewById<TabLayout>(R.id.watchlist_tab_layout)
            val viewPager = view.findViewById<ViewPager2>(R.id.watchlist_view_pager)
            viewPager.adapter = WatchlistPagerAdapter(this)
            val strategy = SuggesterSuccessHandler(this)
            // The mediator is attached only after the pager's adapter is set, because
            // TabLayoutMediator throws if the ViewPager2 has no adapter when attach() runs.
            TabLayoutMediator(tabs, viewPager, strategy).attach()
            viewPager.registerOnPageChangeCallback(TabPageChangeCallback())
            
            // For example, "flights" selects page flightsTabIndex, which is 1. Any value other
            // than "searches" or "flights" leaves the pager on its default page 0.
            when (viewModel.tab) {
                "searches" -> viewPager.currentItem = 0
                "flights" -> viewPager.currentItem = flightsTabIndex
            }
        }
    }
}

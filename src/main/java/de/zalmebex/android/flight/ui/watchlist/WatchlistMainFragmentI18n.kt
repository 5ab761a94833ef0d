/*
 * Hosts two watchlist tabs, saved searches and saved flights, in a ViewPager2 linked to a
 * TabLayout. A FragmentStateAdapter owned by this fragment creates the pages, and
 * TabLayoutMediator uses SuggesterSuccessHandler to set up each tab. After setup, the navigation
 * argument tab picks the opening page.
 */
package de.zalmebex.android.flight.ui.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.watchlist.flights.BookmarkedFlightsFragment
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment
import ui.fragment.BaseFragment
import app.search.results.WatchlistMainFragmentArgs
import suggester.SuggesterSuccessHandler

class WatchlistMainFragmentI18n : BaseFragment() {
    /**
     * Holds the navigation arguments; only the tab field is read here.
     */
    private val watchlistViewModel: WatchlistMainFragmentArgs by navArgs()
    /**
     * Page index of the flights tab; the searches tab is at index 0.
     */
    private val flightsTabPosition = 1

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater.inflate(R.layout.flight_watchlist_fragment, container, false)

        if (view != null) {
            val tabLayout = view.findViewById<TabLayout>(R.id.flight_watchlist_tablayout)
            val viewPager = view.findViewById<ViewPager2>(R.id.flight_watchlist_viewpager)

            // There are always two pages, and any position other than the flights index gets a
            // searches page.
            viewPager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int = 2

                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> BookmarkedSearchesFragment()
                        flightsTabPosition -> BookmarkedFlightsFragment()
                        else -> BookmarkedSearchesFragment()
                    }
                }
            }

            // attach must come after the adapter is set; TabLayoutMediator throws if the pager has
            // no adapter yet.
            TabLayoutMediator(tabLayout, viewPager, SuggesterSuccessHandler(
                this
            )
            ).attach()

            viewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // No action on page change
                    }
                })

            // Open the tab requested by the navigation arguments
            when (watchlistViewModel.tab) {
                "searches" -> viewPager.setCurrentItem(0, true)
                "flights" -> viewPager.setCurrentItem(flightsTabPosition, true)
            }
        }

        // For a tab value other than "searches" or "flights", the pager stays on its first page.
        return view
    }
}

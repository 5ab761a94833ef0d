package app.search.results

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import de.zalmebex.android.flight.ui.watchlist.flights.BookmarkedFlightsFragment
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment

/**
 * The watchlist tab's two pages: 0 the saved searches, 1 the bookmarked flights. The pages are
 * children of the given fragment.
 */
class WatchlistPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 1) BookmarkedFlightsFragment() else BookmarkedSearchesFragment()
}

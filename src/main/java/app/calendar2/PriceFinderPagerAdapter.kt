package app.calendar2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import de.zalmebex.android.flight.ui.search.models.Search

/**
 * The price calendar's pages, in the order of its tabs: 0 the calendar grid (CalendarFragment2), 1 the
 * price line (PriceFinderFragment). Each page gets the search as its "search" argument.
 */
class PriceFinderPagerAdapter(private val search: Search, fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment {
        val page = if (position == 0) CalendarFragment2() else PriceFinderFragment()
        page.arguments = Bundle().apply { putSerializable("search", search) }
        return page
    }
}

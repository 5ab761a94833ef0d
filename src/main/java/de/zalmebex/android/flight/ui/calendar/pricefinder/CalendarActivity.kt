/*
 * Drives a two-page calendar screen in which a tab strip and a swipeable pager stay in step.
 * Selecting a tab moves the pager, and settling on a page selects the matching tab. Each listener
 * tracks an analytics event for positions 0 and 1 on the way. Back, the toolbar menu and the
 * confirm button all hand control to CalendarNavigation.
 */
package de.zalmebex.android.flight.ui.calendar.pricefinder

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.shell.BaseActivity
import c.a.a.a.a.h.CalendarNavigation
import c.a.a.a.a.h.FirstPageSelected
import c.a.a.a.a.h.FirstTabSelected
import c.a.a.a.a.h.SecondPageSelected
import c.a.a.a.a.h.SecondTabSelected
import c.a.a.a.a.h.b0.FirstTabFragment
import c.a.a.a.a.h.b0.SecondTabFragment
import c.a.a.a.b.e.Analytics
import com.google.android.material.tabs.TabLayout
import de.zalmebex.android.flight.R

class CalendarActivity : BaseActivity() {

    /**
     * Does not call super, so leaving the screen goes only through the same close path as the
     * toolbar menu.
     */
    override fun onBackPressed() {
        navigator().get(CalendarNavigation::class.java).close(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flight_activity_calendar)

        // Any menu item closes the screen, and returning true marks the click as handled.
        findViewById<Toolbar>(R.id.flight_calendar_toolbar)
                .setOnMenuItemClickListener {
                    navigator().get(CalendarNavigation::class.java).close(this)
                    true
                }

        val viewPager = findViewById<ViewPager>(R.id.flight_calendar_viewpager)
        val tabLayout = findViewById<TabLayout>(R.id.flight_calendar_tablayout)
        // tabCount is read before addTab runs. Here it is 0, so the first tab is added as
        // selected; the second call sees 1 and adds its tab unselected.
        tabLayout.addTab(tabLayout.newTab().apply { setText(R.string.flight_header_pricefinder_pricecalendar) }, tabLayout.tabCount == 0)
        tabLayout.addTab(tabLayout.newTab().apply { setText(R.string.flight_header_pricefinder_daterange) }, tabLayout.tabCount == 0)
        // The two listeners feed each other: a tab tap sets the pager item, whose onPageSelected
        // selects that tab again. That repeat selection reaches onTabReselected, which does
        // nothing, so the exchange stops.
        tabLayout.addOnTabSelectedListener(TabPagerSyncListener(viewPager, analytics()))
        viewPager.addOnPageChangeListener(TabLayoutPageListener(tabLayout, analytics()))
        viewPager.adapter = CalendarPagerAdapter(supportFragmentManager)
        findViewById<Button>(R.id.flight_calendar_confirm).setOnClickListener {
            navigator().get(CalendarNavigation::class.java).confirm(this)
        }
    }

    class TabPagerSyncListener(val viewPager: ViewPager, val analytics: Analytics) : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab) { /* nop */ }

        override fun onTabUnselected(tab: TabLayout.Tab) { /* nop */ }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // Positions other than 0 and 1 track no event but still move the pager.
            when (tab.position) {
                0 -> {
                    analytics.track(FirstTabSelected.EVENT)
                }
                1 -> {
                    analytics.track(SecondTabSelected.EVENT)
                }
            }
            viewPager.currentItem = tab.position
        }

    }

    class TabLayoutPageListener(val tabLayout: TabLayout, val analytics: Analytics) : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) { /* nop */ }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { /* nop */ }

        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> {
                    analytics.track(FirstPageSelected.EVENT)
                }
                1 -> {
                    analytics.track(SecondPageSelected.EVENT)
                }
            }
            // Passing true also moves the tab indicator to the selected tab.
            tabLayout.selectTab(tabLayout.getTabAt(position), true)
        }

    }

    /**
     * Only the shown page's fragment is resumed, while any neighbour the pager keeps alive is held
     * at started.
     */
    class CalendarPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                // With getCount at 2, position 1 is the only one that reaches the else branch.
                0 -> FirstTabFragment()
                else -> SecondTabFragment()
            }
        }

        override fun getCount() = 2

    }

}

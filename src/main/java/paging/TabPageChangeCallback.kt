package paging

import androidx.viewpager2.widget.ViewPager2

/** Page-change callback of the watchlist pager; a page change needs no action. */
class TabPageChangeCallback : ViewPager2.OnPageChangeCallback()

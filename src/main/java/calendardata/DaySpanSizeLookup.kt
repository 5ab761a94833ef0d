package calendardata

import androidx.recyclerview.widget.GridLayoutManager
import de.zalmebex.android.hotelkit.ui.calendar.CalendarGridLayout

/** A month title takes the whole row of seven days; every other cell one column. */
class DaySpanSizeLookup(private val layout: CalendarGridLayout) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (layout.grid.adapter?.getItemViewType(position) == 0) 7 else 1
}

package listeners

import android.view.View
import calendardata.DateItem
import de.zalmebex.android.hotelkit.ui.calendar.CalendarGridLayout

/** A tap on a day of the calendar grid (kind 26), handed to the grid's view state. */
class DateClickListener(private val kind: Int, private val layout: CalendarGridLayout, private val item: DateItem) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            26 -> item.date?.let { layout.viewState?.onDateClicked(it) }
        }
    }
}

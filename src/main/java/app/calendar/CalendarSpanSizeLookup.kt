/*
 * Lets the grid's GridLayoutManager give title items a full row of 7 spans and every other item
 * one cell.
 */
package app.calendar

import androidx.recyclerview.widget.GridLayoutManager
import de.zalmebex.android.flight.ui.calendar.CalendarGrid

class CalendarSpanSizeLookup(private val grid: CalendarGrid) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {

        // This cast throws if the grid's adapter is not a CalendarGridAdapter.
        val adapter = grid.grid.adapter as CalendarGridAdapter

        // title rows take the full week width
        val type = if (position > -1) {

            when (adapter.items[position]) {

                is TitleCalendarItem -> 7
                else -> 1
            }

        } else {

            // A negative position falls back to one cell, so the items list is never read with it.
            1
        }

        return type
    }
}

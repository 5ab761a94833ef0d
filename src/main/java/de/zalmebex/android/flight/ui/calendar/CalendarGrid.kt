/*
 * Draws the date-picking calendar each time its observed data list changes. It inflates the
 * one-way or round-trip layout on the first update after attach, or when the trip type changes.
 * Each layout gets a seven-column weekday legend and a seven-column day grid. Every update then
 * replaces the adapter's items, pads the end with empty cells and resets both date labels. It
 * scrolls once to the first checked title and fills the labels from the day states.
 */
package de.zalmebex.android.flight.ui.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarDataPresenter
import app.calendar.CalendarDayItem
import app.calendar.CalendarGridAdapter
import app.calendar.CalendarItem
import app.calendar.CalendarSpanSizeLookup
import app.calendar.CalendarViewDataList
import app.calendar.EmptyCalendarItem
import app.calendar.TitleCalendarItem
import app.chart.AxisLabelAdapter
import de.zalmebex.android.flight.R

class CalendarGrid(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), Observer<CalendarViewDataList> {

    lateinit var grid: RecyclerView

    private lateinit var outboundDate: TextView

    /**
     * Nullable, so a layout without a return_month view leaves it null and every write to it is
     * skipped.
     */
    private var returnDate: TextView? = null

    /**
     * Cleared on detach, so the next update inflates fresh views.
     */
    private var inflated = false
    /**
     * Set on every inflation and cleared after the first scroll, so later updates do not jump the
     * list back.
     */
    private var scrollPending = true

    var listener: CalendarDataPresenter? = null

    /**
     * Trip type of the inflated layout, compared against each update to decide whether to rebuild.
     */
    var roundTrip = false

    override fun onChanged(viewData: CalendarViewDataList) {
        val isRoundTrip = !viewData.isOneway
        // Example: a one-way update after a round-trip one gives isRoundTrip false against
        // roundTrip true, so the views are rebuilt.
        if (!inflated || isRoundTrip != roundTrip) {
            // Needed because inflating with this as root appends the new layout to any existing
            // children.
            removeAllViews()
            if (!isRoundTrip) {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_calendar_grid_one_way, this)
                outboundDate = view.findViewById(R.id.outbound_month)
                returnDate = view.findViewById(R.id.return_month)
                val labels = view.findViewById<RecyclerView>(R.id.calendar_legend)
                labels.layoutManager = CalendarGridLayoutManager(7)
                labels.adapter = AxisLabelAdapter(view.resources)
                grid = view.findViewById(R.id.calendar_days)
            } else {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_calendar_grid_round_trip, this)
                outboundDate = view.findViewById(R.id.outbound_month)
                returnDate = view.findViewById(R.id.return_month)
                val labels = view.findViewById<RecyclerView>(R.id.calendar_legend)
                labels.layoutManager = CalendarGridLayoutManager(7)
                labels.adapter = AxisLabelAdapter(view.resources)
                grid = view.findViewById(R.id.calendar_days)
            }
            val manager = CalendarGridLayoutManager(7)
            // Span sizes for each position come from CalendarSpanSizeLookup, which is given this
            // view.
            manager.spanSizeLookup = CalendarSpanSizeLookup(this)
            grid.layoutManager = manager

            val emptyRange = resources.getString(R.string.calendar_cannot_return)
            grid.adapter = CalendarGridAdapter(this, emptyRange)

            scrollPending = true
            inflated = true
            roundTrip = isRoundTrip
        }

        // The cast holds because every inflation above installs a CalendarGridAdapter.
        val adapter = grid.adapter as CalendarGridAdapter
        val calendarItems = viewData.calendarItems
        adapter.items.apply {
            clear()
            @Suppress("UNCHECKED_CAST")
            addAll(calendarItems as Collection<CalendarItem>)
            // Appends 2 × 7 = 14 empty cells, two full week rows, after the last real item.
            repeat(2 * 7) { add(EmptyCalendarItem()) }
        }
        adapter.notifyDataSetChanged()

        // Labels are reset on each update; the loop below overwrites them only when some day has a
        // matching state.
        outboundDate.text = resources.getString(R.string.calendar_select_date)
        returnDate?.text = resources.getString(R.string.calendar_select_date)

        calendarItems.forEachIndexed { index, item ->
            when (item) {
                is TitleCalendarItem -> if (scrollPending && item.isChecked) {
                    scrollPending = false
                    // The index matches the adapter position because the padding goes after the
                    // real items.
                    grid.scrollToPosition(index)
                }
                is CalendarDayItem -> {
                    val date = item.dateTime
                    // the day's state decides which of the two date labels it fills
                    when (item.state.ordinal) {
                        3 -> {
                            outboundDate.text = date.toString(context.getString(R.string.calendar_date_pattern))
                            returnDate?.text = date.toString(context.getString(R.string.calendar_date_pattern))
                        }
                        1 -> {
                            outboundDate.text = date.toString(context.getString(R.string.calendar_date_pattern))
                        }
                        2 -> {
                            returnDate?.text = date.toString(context.getString(R.string.calendar_date_pattern))
                        }
                        // Otherwise do nothing
                        else -> Unit
                    }
                }
                is EmptyCalendarItem -> Unit
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The next onChanged then removes the old views and inflates again.
        inflated = false
    }
}

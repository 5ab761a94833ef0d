/*
 * Renders a month calendar as a seven-column RecyclerView grid, driven by the CalendarViewData
 * updates it observes. On the first onChanged call it inflates its layout and wires a fixed
 * weekday header row and the main grid adapter. Each later update replaces the adapter's item list
 * wholesale, appends padding and refreshes. The same pass scans the items to fill the outbound and
 * return date labels from selected dates, and to scroll once to the title marked as scroll target.
 * GridAdapter picks a cell layout per item kind and colours date cells by their state ordinal,
 * consulting ViewStateMap for unselected dates.
 */
package de.zalmebex.android.hotelkit.ui.calendar

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import calendardata.CalendarItem
import calendardata.CalendarViewData
import calendardata.DateItem
import calendardata.DaySpanSizeLookup
import calendardata.EmptyItem
import calendardata.TitleItem
import calendardata.ViewState
import de.zalmebex.android.flight.R
import listeners.DateClickListener
import util.CalendarState

class CalendarGridLayout(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), Observer<CalendarViewData> {

    /**
     * outboundDate and grid are lateinit, so touching them before the first onChanged call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var outboundDate: TextView
    lateinit var grid: RecyclerView
    /**
     * Kept nullable, and every write uses a safe call, so a layout without this view is tolerated.
     */
    var returnDateView: TextView? = null

    /**
     * Cleared after the first scroll to a scroll-target title, so later updates leave the user's
     * scroll position alone.
     */
    var autoScroll = true
    /**
     * Guards the one-time inflation in onChanged; without it each update would inflate the layout
     * into this view again.
     */
    var inflated = false

    var viewState: ViewState? = null

    /**
     * Invoked for each new CalendarViewData; it touches views, so it must run on the main thread.
     */
    override fun onChanged(viewData: CalendarViewData) {
        val res = resources
        if (!inflated) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.calendar_grid, this)
            outboundDate = view.findViewById(R.id.flight_calendar_calendar_date_outbound)
            returnDateView = view.findViewById(R.id.flight_calendar_calendar_date_return)
            val weekGrid = view.findViewById<RecyclerView>(R.id.flight_calendar_calendar_weekdays)
            // Both grids use the seven-column manager, so the seven weekday headers line up with
            // the date columns below.
            weekGrid.layoutManager = CalendarGridLayoutManager(context)
            weekGrid.adapter = WeekdayAdapter(res)
            grid = view.findViewById(R.id.flight_calendar_calendar_months)
            val gridLayoutManager = CalendarGridLayoutManager(context)
            gridLayoutManager.spanSizeLookup = DaySpanSizeLookup(
                this
            )
            grid.layoutManager = gridLayoutManager
            // The day format string is read once here and reused for every date cell's text.
            grid.adapter = GridAdapter(res.getString(R.string.format_day))
            inflated = true
        }
        val items = viewData.items
        // The adapter's list is cleared and refilled in place, and notifyDataSetChanged rebinds
        // everything; with no diffing, each update redraws all cells.
        val adapter = grid.adapter as GridAdapter
        adapter.let {
            val newItems = it.items
            newItems.clear()
            newItems.addAll(items)
            // pads the grid with two empty weeks
            (0 until 14).forEach { _ ->
                newItems.add(
                    EmptyItem()
                )
            }
            it.notifyDataSetChanged()
        }
        // Both labels are reset to the same placeholder string before the scan, so a label keeps
        // it when no item carries the matching state.
        outboundDate.text = res.getString(R.string.outbound_date)
        returnDateView?.text = res.getString(R.string.outbound_date)
        items.forEachIndexed { index: Int, item: CalendarItem ->
            if (item is DateItem) {
                val dateItem = item as DateItem
                // Ordinal 1 sets the outbound label, 2 the return label and 3 both from one date;
                // for example, a same-day trip with one DateItem of ordinal 3 shows that date in
                // both labels. When several items match, the last in list order wins, and a null
                // date clears the label.
                when (CalendarState.ordinal(dateItem.state)) {
                    1 -> {
                        outboundDate.text = dateItem.date?.toString(context.getString(R.string.calendar_grid_layout_outbound_date))
                    }
                    2 -> {
                        returnDateView?.text = dateItem.date?.toString(context.getString(R.string.calendar_grid_layout_outbound_date))
                    }
                    3 -> {
                        outboundDate.text = dateItem.date?.toString(context.getString(R.string.calendar_grid_layout_outbound_date))
                        returnDateView?.text = dateItem.date?.toString(context.getString(R.string.calendar_grid_layout_outbound_date))
                    }
                    else -> {} //ignore
                }

            } else if (item is TitleItem && autoScroll) {
                // Only the first scroll-target title seen while autoScroll is true is scrolled to.
                // Its index is valid in the adapter because items were copied in the same order,
                // ahead of the padding.
                if ((item as TitleItem).isScrollTarget) {
                    autoScroll = false
                    grid.scrollToPosition(index)
                }
            } else {
                val isEmptyItem = item is EmptyItem
            }
        }
    }

    /**
     * getItemCount is fixed at 7, so the weekday string array needs at least seven entries or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    private class WeekdayAdapter (resources: Resources) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val weekdayNames = resources.getStringArray(R.array.calendar_week)
        override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
            return CellViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.calendar_calendar_grid_item_weekday, parent, false)
            )
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            i: Int
        ) {
            val cell = holder as CellViewHolder
            val view = cell.itemView as TextView
            view.text = weekdayNames[i]
        }

        override fun getItemCount() = 7
    }

    /**
     * Inner, so it can reach the outer view's context and hand the outer layout to
     * DateClickListener.
     */
    private inner class GridAdapter(private val dateFormat: String) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Owned and mutated by onChanged; after changing it, a notify call is needed before the
         * RecyclerView sees the new contents.
         */
        val items = ArrayList<CalendarItem>()

        /**
         * viewType 0 is a title row and anything else a square day cell, matching getItemViewType.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                CellViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.calendar_calendar_grid_item_title, parent, false)
                )
            } else {
                CellViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.calendar_calendar_grid_item_square, parent, false)
                )
            }
        }

        /**
         * Each branch resets the click listener and the background, since a recycled holder may
         * still carry them from another item kind.
         */
        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, i: Int) {
            val item = items[i]
            val holder = vh as CellViewHolder

            val container: TextView
            if (item is EmptyItem) {
                holder.itemView.setOnClickListener(null)
                container =
                    holder.itemView as TextView
                container.text = EMPTY

                container.background = ContextCompat.getDrawable(context, R.color.background_white)
            } else if (item is TitleItem) {
                holder.itemView.setOnClickListener(null)
                container = holder.itemView as TextView
                container.text = item.title
                container.background = ContextCompat.getDrawable(context, R.color.background_white)
            } else if (item is DateItem) {
                // Only date cells get a click listener, bound to this item and the outer layout.
                holder.itemView.setOnClickListener(DateClickListener(26, this@CalendarGridLayout, item))
                container = holder.itemView as TextView
                container.text = item.date?.toString(dateFormat)
                // Selected ordinals pick a handle drawable: 1 start, 2 end, 3 same date, 4 range.
                when (CalendarState.ordinal(item.state)) {
                    // An unselected date is coloured from its secondary state. For example, an
                    // otherState ordinal of 1 maps through viewStateIndices to 2, which gives
                    // orange text. An otherState of 0 gives -1, which takes the primary text colour
                    // as 3 does.
                    0 -> {
                        val otherFlag =
                            if (item.otherState == 0)
                                -1
                            else
                                ViewStateMap.viewStateIndices[CalendarState.ordinal(item.otherState)]
                        when (otherFlag) {
                            1 -> container.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.font_gray_light
                                )
                            )
                            2 -> container.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.zalmebex_orange
                                )
                            )
                            else -> container.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.text_primary
                                )
                            )
                        }
                        container.background = ContextCompat.getDrawable(context, R.color.background_white)
                    }
                    1 -> {
                        container.setTextColor(ContextCompat.getColor(context, R.color.white))
                        container.background = ContextCompat.getDrawable(context, R.drawable.calendar_handle_start)
                    }
                    4 -> {
                        container.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                        container.background = ContextCompat.getDrawable(context, R.drawable.calendar_handle_range)
                    }
                    2 -> {
                        container.setTextColor(ContextCompat.getColor(context, R.color.white))
                        container.background = ContextCompat.getDrawable(context, R.drawable.calendar_handle_end)
                    }
                    3 -> {
                        container.setTextColor(ContextCompat.getColor(context, R.color.white))
                        container.background = ContextCompat.getDrawable(context, R.drawable.calendar_handle_samedate)
                    }
                }
            }
        }

        override fun getItemCount() = items.size

        /**
         * Must agree with onCreateViewHolder: titles get type 0, and every other item, including
         * the EmptyItem padding, gets a square cell.
         */
        override fun getItemViewType(position: Int) =
            if (items[position] is TitleItem) 0 else 1
    }

    // Maps the ordinal of a date's secondary state to its text colour case.
    private object ViewStateMap {
        /**
         * Sized from CalendarState.values(3); the three entries map ordinals 0, 1 and 2 to colour
         * cases 1, 2 and 3.
         */
        internal val viewStateIndices: IntArray

        init {
            viewStateIndices = IntArray(
                CalendarState.values(
                    3
                ).size)
            viewStateIndices[0] = 1
            viewStateIndices[1] = 2
            viewStateIndices[2] = 3

            val stateIndices = IntArray(
                CalendarState.values(
                    5
                ).size)
            stateIndices[0] = 1
            stateIndices[1] = 2
            stateIndices[2] = 3
            stateIndices[3] = 4
            stateIndices[4] = 5
        }
    }

    /**
     * A plain holder; binding reads and casts itemView directly, so the inflated layouts must be
     * TextViews.
     */
    private class CellViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * Text shown in EmptyItem cells.
         */
        private const val EMPTY = ""
    }
}

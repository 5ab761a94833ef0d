/*
 * Binds calendar day items to price bars in a RecyclerView, with one adapter per direction set by
 * the outbound flag. A bar's layout weight is the day's price as a percentage of a grid-wide
 * ratio. Its background and divider depend on the item's state and the direction. Every bind also
 * refreshes the title from the first fully visible day.
 */
package app.calendar2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarDayItem
import app.calendar.CalendarItem
import app.bookmark.ClickRouter
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.calendar.pricefinder.PriceFinderGrid
import app.util2.AppUtils

internal class PriceFinderAdapter(private val grid: PriceFinderGrid, title: TextView, outbound: Boolean, layoutManager: LinearLayoutManager, datePattern: String, timePattern: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<CalendarItem> = ArrayList()
    val outbound: Boolean
    private val datePattern: String
    private val title: TextView
    private val layoutManager: LinearLayoutManager
    private val timePattern: String

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowView = LayoutInflater.from(grid.context).inflate(R.layout.calendar_grid_date, parent, false)
        return PriceCellViewHolder(rowView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as PriceCellViewHolder
        val item = items[i]
        // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible, and the
        // title then stays unchanged. Otherwise the title shows that row's date in timePattern, so
        // it follows scrolling as rows bind.
        val position: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (position > -1) {
            items[position].date?.run {
                title.text = toString(timePattern)
            }
        }
        var ratio: Float
        val container = holder.container
        if (outbound) {
            item as CalendarDayItem
            // Outbound bars use minPrice. For example, minPrice 150 against an outboundRatio of
            // 450 gives 33.3, which becomes a weight of 33.
            ratio = item.minPrice / grid.outboundRatio * 100
            // In outbound mode, state ordinals 1 and 3 get the selected background.
            container.setBackground(ContextCompat.getDrawable(grid.context, when (item.state.ordinal) {
                1, 3 -> R.drawable.calendar_selected_price_rect
                else -> R.drawable.transparent_background
            }))
        } else {
            item as CalendarDayItem
            // Return bars use maxPrice against inboundRatio, and ordinals 2 and 3 get the selected
            // background.
            ratio = item.maxPrice / grid.inboundRatio * 100
            container.setBackground(ContextCompat.getDrawable(grid.context, when (item.state.ordinal) {
                2, 3 -> R.drawable.calendar_selected_price_rect
                else -> R.drawable.transparent_background
            }))
        }
        val param = container.getLayoutParams() as LinearLayout.LayoutParams
        // Math.rint rounds halves to the even neighbour, so 32.5 becomes 32 and 33.5 becomes 34.
        param.weight = Math.rint(ratio.toDouble()).toFloat()
        container.setLayoutParams(param)
        val date = (item as CalendarDayItem).dateTime
        val dateText = date.toString(datePattern)
        val priceText = holder.priceText
        priceText.text = dateText
        // Weekend days (Saturday, Sunday) are shown in bold
        val typeface =
            if (date.dayOfWeek == 6 || date.dayOfWeek == 7) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        priceText.typeface = typeface

        val dayShortName = date.dayOfWeek()?.asShortText
        val dateViewText = holder.dateText
        dateViewText.text = dayShortName
        dateViewText.typeface = typeface

        val divider = holder.divider
        // Each direction checks a different flag: isEnabled for outbound and isHighlighted for
        // return.
        if (outbound && item.isEnabled || !outbound && item.isHighlighted) {
            AppUtils.showView(divider)
        } else {
            // INVISIBLE keeps the divider's space in the layout, so rows keep the same size either
            // way.
            divider.visibility = View.INVISIBLE
        }
        holder.itemView.setOnClickListener(ClickRouter(grid, item, this, 1))
    }

    /**
     * Replaces the whole list and redraws every row. The elements are copied into the adapter's
     * own list, so the list passed in is not kept.
     */
    fun setItems(items: List<CalendarItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    init {
        this.outbound = outbound
        this.datePattern = datePattern
        this.title = title
        this.layoutManager = layoutManager
        this.timePattern = timePattern
    }
}

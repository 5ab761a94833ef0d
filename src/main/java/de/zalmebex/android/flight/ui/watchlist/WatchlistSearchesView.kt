/*
 * Shows a list of saved flight searches in a RecyclerView and passes user actions back through the
 * three listener fields. A new list arrives through c, which copies it into the inner adapter,
 * appends two placeholder rows, clears any checkbox selection and redraws every row. The adapter
 * inflates either a search card or a placeholder card for each row, fills each search card from
 * the WatchlistSearch getters and greys it out when the item is inactive. Checkbox taps, row taps
 * and popup-menu choices are not handled here; they go to the listeners, and a listener left null
 * receives nothing.
 */
package de.zalmebex.android.flight.ui.watchlist

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import b0.b.h.c_2
import b0.b.h.f
import b0.b.h.i.g
import b0.b.i.o0
import b0.q.q

import c0.e.a.d

import com.google.android.material.checkbox.MaterialCheckBox

import common.app.flight.data.model.watchlist.PlaceholderWatchlistSearch
import common.app.flight.data.model.watchlist.WatchlistSearch

import de.zalmebex.android.flight.R

import h0.a.a.e
import h0.a.a.l
import h0.a.a.v.t
import h0.a.a.y.n

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * It takes a non-null AttributeSet, so the constructor expects one, such as the set supplied by
 * layout inflation; new lists enter through its c override.
 */
class WatchlistSearchesView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), q<List<WatchlistSearch>> {
    var itemClickListener: OnItemClickListener? = null
    var checkBoxClickListener: OnCheckBoxClickListener? = null
    var menuActionListener: OnMenuActionListener? = null
    /**
     * Holds the ids of checked items, which onBindViewHolder reads to set each checkbox. Nothing
     * in this class adds to it, so callers must fill it, and c empties it whenever a new list
     * arrives.
     */
    val selectedIds = mutableSetOf<Long>()
    val adapter = SearchesAdapter()

    /**
     * Property initializers run in declaration order before init, so adapter already exists when
     * it is attached to the RecyclerView below.
     */
    init {
        LayoutInflater.from(getContext()).inflate(R.layout.flight_watchlist_searches_list_orig, this)

        val recyclerView = findViewById<RecyclerView>(R.id.flight_watchlist_searches_recyclerview)
        recyclerView.adapter = adapter
    }

    /**
     * Replaces the whole list. For 3 searches the adapter ends with 5 rows, the last two being
     * placeholders, and an empty list still gives 2 placeholder rows. The selection is cleared so
     * no checkbox stays checked for an item from the previous list, and notifyDataSetChanged
     * rebinds every row without diffing.
     */
    override fun c(data: List<WatchlistSearch>) {
        with(adapter) {
            items.clear()
            items.addAll(data)
            repeat(2) { items.add(PlaceholderWatchlistSearch) }
            selectedIds.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * The adapter is assigned to the popup's d field in the more-button handler, and its
     * onMenuItemClick override handles the chosen entry.
     */
    inner class SearchesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), o0.a {
        val items = mutableListOf<WatchlistSearch>()
        /**
         * Records the item whose more button was tapped last, because onMenuItemClick only
         * receives the MenuItem. It stays set after the menu closes until the next tap overwrites
         * it.
         */
        var selectedItem: WatchlistSearch? = null
        val TYPE_ITEM = 1
        val TYPE_PLACEHOLDER = 2
        /**
         * Colors and date patterns are read once, when the adapter is created, so later resource
         * changes do not reach an existing adapter.
         */
        val colorDarkGray = context.getColor(R.color.font_gray_dark)
        val colorOrange = context.getColor(R.color.font_orange)
        val colorLightGray = context.getColor(R.color.font_gray_light)
        val outDateFormat = context.getString(R.string.format_date_long)
        val retDateFormat = context.getString(R.string.format_date_long2)

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_PLACEHOLDER) {
                val view = LayoutInflater.from(getContext()).inflate(R.layout.flight_watchlist_bookmarked_flights_card_placeholder, parent, false)
                PlaceholderViewHolder(view)
            } else {
                val view = LayoutInflater.from(getContext()).inflate(R.layout.flight_watchlist_bookmarked_searches_card_orig, parent, false)
                SearchViewHolder(view)
            }
        }

        /**
         * The row type comes only from the departure code compared against the tested value, not
         * from the item's class, so any item with a matching code is drawn as a placeholder.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items.get(position)
            return if (item.departureIata() == "") TYPE_PLACEHOLDER else TYPE_ITEM
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Placeholder cards have nothing to bind. This return must come before the cast below,
            // which would fail on a PlaceholderViewHolder.
            if (getItemViewType(position) == TYPE_PLACEHOLDER) {
                return
            }

            holder as SearchViewHolder
            val item = items.get(position)

            // Both branches set visibility and the listener because holders are recycled. A card
            // reused for a non-editable item must lose the checkbox and the previous item's click
            // handler.
            if (item.isEditable()) {
                holder.checkBox.visibility = View.VISIBLE
                holder.checkBox.isChecked = selectedIds.contains(item.id())
                // The click is only reported. The shown state is reset from selectedIds on every
                // bind, so the receiver must update selectedIds for a check to survive a rebind.
                holder.checkBox.setOnClickListener {
                    checkBoxClickListener?.onCheckBoxClick(holder.checkBox, item)
                }
            } else {
                holder.checkBox.visibility = View.GONE
                holder.checkBox.setOnClickListener(null)
            }

            holder.departureIataText.text = item.departureIata()
            applyTextColor(item, holder.departureIataText)
            holder.arrivalIataText.text = item.arrivalIata()
            applyTextColor(item, holder.arrivalIataText)

            // formatDates hands over an outbound date and an optional return date. When a return
            // date is present, both formatted dates go into flight_report_departure_for_return;
            // otherwise only one formatted date is shown.
            holder.datesText.text = item.formatDates { outDepDate, retDepDate ->
                val outDateFormatter = SimpleDateFormat(outDateFormat, d.W(Locale.getDefault()))
                if (retDepDate != null) {
                    val retDateFormatter = SimpleDateFormat(retDateFormat, d.W(Locale.getDefault()))
                    getContext().getString(R.string.flight_report_departure_for_return, retDateFormatter.format(outDepDate), outDateFormatter.format(retDepDate))
                } else {
                    outDateFormatter.format(outDepDate)
                }
            }
            applyTextColor(item, holder.datesText)

            // Builds a comma-separated line. For example, adults 2, children null, infants 1 and
            // other 3 gives "2 <adults plural>, 1 <infants plural>, <class_eco label>". Null
            // counts are skipped, and other values 0 to 3 pick the class_all, class_first,
            // class_bus or class_eco string.
            holder.passengersText.text = item.formatPassengers { adults: Int, children: Int?, infants: Int?, other: Int ->
                StringBuilder().apply {
                    append("$adults ${context.resources.getQuantityString(R.plurals.flight_searchform_adults, adults)}")
                    append(", ")
                    if (children != null) {
                        append("$children ${context.resources.getQuantityString(R.plurals.flight_searchform_children, children)}")
                        append(", ")
                    }
                    if (infants != null) {
                        append("$infants ${context.resources.getQuantityString(R.plurals.flight_searchform_infants, infants)}")
                        append(", ")
                    }
                    when (other) {
                        0 -> {
                            append(getContext().getString(R.string.flight_searchform_class_all))
                        }
                        1 -> {
                            append(getContext().getString(R.string.flight_searchform_class_first))
                        }
                        2 -> {
                            append(getContext().getString(R.string.flight_searchform_class_bus))
                        }
                        3 -> {
                            append(getContext().getString(R.string.flight_searchform_class_eco))
                        }
                    }
                    trimToSize()
                }.toString()
            }
            applyTextColor(item, holder.passengersText)

            // A known price is formatted into flight_watchlist_bookmarked_price and may take the
            // accent color. An unknown price shows flight_price_unknown in the plain color.
            if (item.price() != null) {
                holder.priceText.text = getContext().getString(R.string.flight_watchlist_bookmarked_price, item.price())
                applyTextColor(item, holder.priceText, true)
            } else {
                holder.priceText.text = getContext().getString(R.string.flight_price_unknown)
                applyTextColor(item, holder.priceText, false)
            }

            // The age text is only computed when there is a price. The time between now and
            // priceTimestamp is formatted, and a blank result, like a missing price, falls back to
            // flight_price_no_timespan.
            val priceFetchTimestampText = if (item.price() != null) {
                val priceTimestamp = item.priceTimestamp()
                val formatterBuilder = n()
                formatterBuilder.b(5)
                val formatter = formatterBuilder.f()
                // time elapsed since the price was fetched
                val now = e.a()
                val chronology = e.b(t.R())
                if (chronology.M().v()) {
                    chronology.M().z(now, chronology.M().c(now))
                }
                val timeString = formatter.a(l(now - priceTimestamp))
                if (!timeString.isNullOrBlank()) {
                    context.getString(R.string.flight_price_valid_for, timeString)
                } else {
                    context.getString(R.string.flight_price_no_timespan)
                }
            } else {
                context.getString(R.string.flight_price_no_timespan)
            }
            holder.timestampText.text = priceFetchTimestampText
            applyTextColor(item, holder.timestampText)

            // One arrow is used for one-way trips and two arrows otherwise. The drawable is loaded
            // into arrowsImage through the c0.b.a.c_2 chain and then tinted by active state.
            val arrowsResId = if (item.isOneWay()) {
                R.drawable.ic_arrow_forward_black_24dp
            } else {
                R.drawable.ic_two_arrows
            }
            c0.b.a.c_2.d(getContext()).m(arrowsResId).s(holder.arrowsImage)
            applyTextColor(item, holder.arrowsImage)

            // Stores the tapped item in selectedItem before the menu is built, so onMenuItemClick
            // knows which search an action belongs to. A new popup themed with R.style.Popup is
            // created on every tap.
            holder.moreView.setOnClickListener {
                selectedItem = item
                val moreView = holder.moreView
                val popupWrapper = c_2(holder.itemView.context, R.style.Popup)
                val popupMenu = o0(popupWrapper, moreView)
                val menu = popupMenu.b
                if (menu is g) {
                    // enable optional menu icons
                    menu.t = true
                }
                f(popupWrapper).inflate(R.menu.flight_watchlist_popup, popupMenu.b)
                popupMenu.d = this@SearchesAdapter
                if (!popupMenu.c.f()) {
                    throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                }
            }

            // Inactive items get no row click handler. The null listener is set explicitly so a
            // recycled card does not keep the handler of a previously bound active item.
            if (item.isActive()) {
                holder.itemView.setOnClickListener {
                    itemClickListener?.onItemClick(item)
                }
            } else {
                holder.itemView.setOnClickListener(null)
            }
        }

        /**
         * TextViews turn orange only when the item is active and canBeAccented is true, dark gray
         * when the item is active otherwise, and light gray when it is inactive. ImageViews of
         * inactive items become grayscale through saturation 0 at alpha 128, roughly half of 255.
         * Views of any other type are left unchanged.
         */
        fun applyTextColor(item: WatchlistSearch, view: View, canBeAccented: Boolean = false) {
            if (view is TextView) {
                 if (item.isActive()) {
                    if (canBeAccented) {
                        view.setTextColor(colorOrange)
                    } else {
                        view.setTextColor(colorDarkGray)
                    }
                } else {
                    view.setTextColor(colorLightGray)
                }
            } else if (view is ImageView) {
                if (item.isActive()) {
                    // The filter is cleared and alpha restored to 255 because a recycled image may
                    // still carry the grayscale filter from an inactive item.
                    view.setColorFilter(null)
                    view.imageAlpha = 255
                } else {
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0f)
                    val filter = ColorMatrixColorFilter(matrix)
                    view.colorFilter = filter
                    view.imageAlpha = 128
                }
            }
        }

        /**
         * Delete and share are forwarded with the remembered selectedItem and the menu id. They
         * return true even when no listener or item is set, and any other id returns false.
         */
        override fun onMenuItemClick(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.popup_delete, R.id.popup_share -> {
                    selectedItem?.let { nonNullItem -> menuActionListener?.onMenuAction(nonNullItem, item.itemId) }
                    return true
                }
            }
            return false
        }
    }

    /**
     * Looks up every child view once per inflated card, so binding does not call findViewById
     * again each time.
     */
    inner class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: MaterialCheckBox = itemView.findViewById(R.id.flight_watchlist_searches_edit_checkbox)
        val departureIataText: TextView = itemView.findViewById(R.id.flight_watchlist_searches_departure_iata)
        val arrowsImage: ImageView = itemView.findViewById(R.id.flight_watchlist_searches_arrows)
        val arrivalIataText: TextView = itemView.findViewById(R.id.flight_watchlist_searches_arrival_iata)
        val moreView: View = itemView.findViewById(R.id.flight_watchlist_searches_more)
        val datesText: TextView = itemView.findViewById(R.id.flight_watchlist_searches_dates)
        val priceText: TextView = itemView.findViewById(R.id.flight_watchlist_searches_price)
        val passengersText: TextView = itemView.findViewById(R.id.flight_watchlist_searches_passengers)
        val timestampText: TextView = itemView.findViewById(R.id.flight_watchlist_searches_timestamp)
    }

    /**
     * Holds no view references because placeholder rows return from onBindViewHolder before any
     * binding.
     */
    inner class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Called only for rows whose item was active when bound.
     */
    interface OnItemClickListener {
        fun onItemClick(item: WatchlistSearch)
    }

    /**
     * Receives the checkbox together with its item. Only editable items show a checkbox and get
     * this listener.
     */
    interface OnCheckBoxClickListener {
        fun onCheckBoxClick(view: MaterialCheckBox, item: WatchlistSearch)
    }

    /**
     * menuItemId is R.id.popup_delete or R.id.popup_share, the only ids onMenuItemClick forwards.
     */
    interface OnMenuActionListener {
        fun onMenuAction(item: WatchlistSearch, menuItemId: Int)
    }
}

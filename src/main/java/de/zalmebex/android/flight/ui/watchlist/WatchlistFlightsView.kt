/*
 * Shows a watchlist of flights in a RecyclerView, with a card layout for single trips, one for
 * round trips and one for placeholders. New data arrives through c, which replaces the adapter's
 * item list, adds two PlaceholderFlight entries at the end, clears selectedIds and redraws
 * everything. FlightsAdapter picks a view type per item, creates the matching holder and fills
 * each card. It greys out cards for unavailable items and wires the checkbox, card click and
 * overflow popup to the three listener fields. The listeners can be assigned or replaced at any
 * time, because every click handler reads them only when it fires.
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
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import b0.q.q
import app.flight.data.watchlist.model.items.BaseFlightItem
import app.flight.data.watchlist.model.items.FlightItem
import app.flight.data.watchlist.model.items.PlaceholderFlight
import c0.b.a.c_2
import c0.e.a.d
import c0.g.b.s
import com.google.android.material.checkbox.MaterialCheckBox
import de.zalmebex.android.flight.R
import h0.a.a.e
import h0.a.a.l
import h0.a.a.v.t
import h0.a.a.y.n
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Inflates its own layout in init, so the RecyclerView exists and has the adapter attached as soon
 * as the view is built from XML.
 */
class WatchlistFlightsView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), q<List<FlightItem>> {
    /**
     * The three view-type codes are shared by getItemViewType, onCreateViewHolder and
     * onBindViewHolder, so the three values must stay distinct. onCreateViewHolder builds a
     * round-trip holder for any code it does not recognise.
     */
    val singleTripType = 1
    val roundTripType = 2
    val placeholderType = 3
    val adapter = FlightsAdapter(context)
    /**
     * Ids whose checkbox shows as checked on the next bind. It is cleared whenever c delivers a
     * new list, so checks never carry over to a fresh data set.
     */
    val selectedIds = mutableSetOf<Long>()
    /**
     * These listeners are nullable and are called with ?., so a click with no listener assigned
     * does nothing.
     */
    var itemClickListener: ItemClickListener? = null
    var selectionListener: SelectionListener? = null
    var popupActionListener: PopupActionListener? = null

    init {
        // The two-argument inflate attaches the layout to this FrameLayout as its child, which is
        // why findViewById on the next line can find the RecyclerView.
        LayoutInflater.from(context).inflate(R.layout.flight_watchlist_flights_list_orig,
                this)
        val flightsRecyclerView = findViewById<RecyclerView>(R.id.flight_watchlist_flights_recyclerview)
        flightsRecyclerView.adapter = adapter
    }

    interface ItemClickListener {
        fun onItemClick(item: FlightItem)
    }

    interface PopupActionListener {
        fun onPopupAction(item: FlightItem, actionId: Int)
    }

    interface SelectionListener {
        fun onSelectionChanged(view: MaterialCheckBox, item: FlightItem)
    }

    /**
     * Rebuilds the adapter list in order: the given flights first, then two PlaceholderFlight
     * entries. For example, 3 flights give 5 items, with the placeholders at positions 3 and 4,
     * and an empty list gives just the 2 placeholders. notifyDataSetChanged is called last, so
     * every card is bound again against the new list and the cleared selection.
     */
    override fun c(flights: List<FlightItem>) {
        adapter.items.clear()
        adapter.items.addAll(flights)
        repeat(2) {
            adapter.items.add(PlaceholderFlight)
        }
        selectedIds.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Serves as both the RecyclerView adapter and the click listener for every popup it opens. The
     * overflow button stores the card's flight in selectedFlight, and onMenuItemClick reads that
     * field back.
     */
    inner class FlightsAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PopupMenu.OnMenuItemClickListener {
        val datePattern: String
        val datePatternWithoutYear: String
        val colorGrayDark: Int
        val colorOrange: Int
        val colorGrayLight: Int
        /**
         * Holds the flight whose overflow button was tapped most recently. Opening a second popup
         * replaces it, so any menu action goes to the last card that opened a menu.
         */
        var selectedFlight: FlightItem? = null
        /**
         * The list is owned by this adapter and filled only by the outer c. Positions in it are
         * the adapter positions used by the other methods.
         */
        val items = mutableListOf<FlightItem>()

        /**
         * Colours and date patterns are read once when the adapter is built, not on every bind.
         */
        init {
            colorGrayDark = context.getColor(R.color.font_gray_dark)
            colorOrange = context.getColor(R.color.font_orange)
            colorGrayLight = context.getColor(R.color.font_gray_light)
            datePattern = context.getString(R.string.format_date_short)
            datePatternWithoutYear = context.getString(R.string.format_date_short_without_year)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * The order of the checks matters. An item with an empty outbound departure code is a
         * placeholder whatever its return code is. Otherwise a null return departure code means a
         * single trip, and anything else is a round trip.
         */
        override fun getItemViewType(position: Int): Int =
                when {
                    items[position].outboundDepartureIata() == "" -> placeholderType
                    items[position].returnDepartureIata() == null -> singleTripType
                    else -> roundTripType
                }

        /**
         * Single and round trips inflate the same card layout. The holder class decides whether
         * the return section is used.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                placeholderType -> {
                    val view = LayoutInflater.from(context)
                            .inflate(R.layout.flight_watchlist_bookmarked_flights_card_placeholder, parent, false)

                    PlaceholderViewHolder(view)
                }
                singleTripType -> {
                    val view = LayoutInflater.from(context)
                            .inflate(R.layout.flight_watchlist_bookmarked_flights_card_orig, parent, false)

                    SingleTripViewHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(context)
                            .inflate(R.layout.flight_watchlist_bookmarked_flights_card_orig, parent, false)

                    RoundTripViewHolder(view)
                }
            }

        /**
         * Binds by view type. Placeholder positions match neither branch, so nothing is bound for
         * them. The single and round trip branches repeat most of their logic, so a change to
         * shared card behaviour has to be made in both.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // The view type is computed again here. The casts below are correct only because
            // RecyclerView gives a position a holder created for the same view type.
            val viewType = getItemViewType(position)

            if (viewType == singleTripType) {
                val res = this@WatchlistFlightsView.context.resources
                val singleTripViewHolder = holder as SingleTripViewHolder

                // The checkbox listener is a click listener, not a checked-change listener.
                // Setting isChecked from selectedIds therefore never calls selectionListener, and
                // only a user tap does. The checkbox itself is passed along so the receiver can
                // read its new state.
                if (item.isEditable) {
                    singleTripViewHolder.checkbox.visibility = View.VISIBLE
                    singleTripViewHolder.checkbox.isChecked = selectedIds.contains(item.id)
                    singleTripViewHolder.checkbox.setOnClickListener {
                        selectionListener?.onSelectionChanged(singleTripViewHolder.checkbox, item)
                    }
                } else {
                    singleTripViewHolder.checkbox.visibility = View.GONE
                    // The listener is removed for non-editable items so a recycled holder does not
                    // keep the previous item's handler.
                    singleTripViewHolder.checkbox.setOnClickListener(null)
                }
                singleTripViewHolder.departureIata.text = item.departureIata()
                applyColor(item, singleTripViewHolder.departureIata, false)
                singleTripViewHolder.arrivalIata.text = item.arrivalIata()
                applyColor(item, singleTripViewHolder.arrivalIata, false)
                // The lambda gets the outbound date and an optional return date. With a return
                // date, the outbound date is formatted without a year and the return date with a
                // year, and both go into flight_roundroute_dates. Without a return date, only the
                // outbound date is formatted with the full pattern.
                singleTripViewHolder.dates.text = item.dateText { outDepDate, retDepDate ->
                    val default = SimpleDateFormat(datePattern, d.W(Locale.getDefault()))

                    if (retDepDate != null) {
                        val withoutYear = SimpleDateFormat(datePatternWithoutYear, d.W(Locale.getDefault()))

                        context.getString(R.string.flight_roundroute_dates,
                                withoutYear.format(outDepDate),
                                default.format(retDepDate)
                        )
                    } else default.format(outDepDate)
                }
                applyColor(item, singleTripViewHolder.dates, false)
                singleTripViewHolder.passengers.text = item.passengerText { numAdults, numChildren, numInfants, type ->
                    passengerSummary(numAdults, numChildren, numInfants, type)
                }
                applyColor(item, singleTripViewHolder.passengers, false)

                // The label is hidden when the value is null and shown with the value inserted
                // into flight_atmosfair_label otherwise. Both cases are set, so a recycled card
                // never shows a stale label.
                if (item.atmosfairValue() != null) {
                    singleTripViewHolder.atmosfairLabel.visibility = View.VISIBLE
                    singleTripViewHolder.atmosfairLabel.text = context.getString(R.string.flight_atmosfair_label, item.atmosfairValue())
                } else {
                    singleTripViewHolder.atmosfairLabel.visibility = View.GONE
                }

                // isRebookable is nullable, so comparing with true makes both null and false hide
                // the label.
                if (item.isRebookable() == true) {
                    singleTripViewHolder.rebookingLabel.visibility = View.VISIBLE
                } else {
                    singleTripViewHolder.rebookingLabel.visibility = View.GONE
                }

                // baggageIncluded is a nullable Boolean. true and false get their own icons, and
                // null falls through to else and shows the unknown icon.
                val drawable = when (item.baggageIncluded()) {
                    true -> R.drawable.ic_baggage_included
                    false -> R.drawable.ic_baggage_excluded
                    else -> R.drawable.ic_baggage_unknown
                }.let {
                    getContext().getDrawable(it)
                }

                singleTripViewHolder.baggageIcon.setImageDrawable(drawable)

                // Only a real price uses the alternate colour, which is orange when the item is
                // available. The no-price text uses the normal colour.
                if (item.price() != null) {
                    singleTripViewHolder.price.text = context.getString(R.string.flight_price_label, item.price())
                    applyColor(item, singleTripViewHolder.price, true)
                } else {
                    singleTripViewHolder.price.text = context.getString(R.string.flight_noprice_label)
                    applyColor(item, singleTripViewHolder.price, false)
                }

                // The elapsed-time text is shown only when a price exists and formatTimeSince
                // returns something non-blank. Every other case shows the now label.
                singleTripViewHolder.timestamp.text = if (item.price() != null) {
                    val timeSince = formatTimeSince(item.bookedAt())

                    if (timeSince.isNotBlank()) {
                        context.getString(R.string.flight_timestamp_label, timeSince)
                    } else {
                        context.getString(R.string.flight_timestamp_now_label)
                    }
                } else {
                    context.getString(R.string.flight_timestamp_now_label)
                }
                applyColor(item, singleTripViewHolder.timestamp, false)

                // One-way items show a single forward arrow and all others show the two-arrow
                // icon. This check runs in both branches, separately from the view-type choice.
                val icon = if (item.isOneWay()) {
                    R.drawable.ic_arrow_forward_black_24dp
                } else {
                    R.drawable.ic_two_arrows
                }

                c_2.d(context)
                        .m(icon)
                        .s(singleTripViewHolder.arrows)
                applyColor(item, singleTripViewHolder.arrows, false)
                singleTripViewHolder.outboundDepartureIata.text = item.outboundDepartureIata()
                applyColor(item, singleTripViewHolder.outboundDepartureIata, false)
                singleTripViewHolder.outboundDepartureDate.text = item.outboundDepartureDate()
                applyColor(item, singleTripViewHolder.outboundDepartureDate, false)
                singleTripViewHolder.outboundArrivalIata.text = item.outboundArrivalIata()
                applyColor(item, singleTripViewHolder.outboundArrivalIata, false)
                singleTripViewHolder.outboundArrivalDate.text = item.outboundArrivalDate()
                applyColor(item, singleTripViewHolder.outboundArrivalDate, false)
                singleTripViewHolder.outboundDuration.text = item.outboundDuration()
                applyColor(item, singleTripViewHolder.outboundDuration, false)
                // A stop count of 0 shows the direct text. Any other count is passed to the plural
                // resource both as the quantity and as the format argument, so 2 stops picks the
                // plural form and inserts 2.
                if (item.outboundStops() == 0) {
                    singleTripViewHolder.outboundStops.text = res.getString(R.string.flight_searchresults_direct)
                } else {
                    singleTripViewHolder.outboundStops.text = res.getQuantityString(
                            R.plurals.flight_searchresults_stops,
                            item.outboundStops(),
                            item.outboundStops())
                }
                applyColor(item, singleTripViewHolder.outboundStops, false)
                s.d().e(item.outboundAirlineLogo())
                        .a(singleTripViewHolder.outboundAirline, null)
                applyColor(item, singleTripViewHolder.outboundAirline, false)
                // INVISIBLE rather than GONE keeps the space of the plus marker, so the rest of
                // the leg row does not shift between cards.
                singleTripViewHolder.outboundAirlinesPlus.visibility = if (item.hasMoreAirlines()) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                // The handler captures this bind's item. selectedFlight is set before the popup
                // shows, so onMenuItemClick reports the flight of the card whose button was
                // tapped.
                singleTripViewHolder.moreButton.setOnClickListener {
                    selectedFlight = item
                    // The popup is themed with the Popup style, wrapped around the card's own
                    // context.
                    val themedContext = ContextThemeWrapper(holder.itemView.context, R.style.Popup)
                    val popup = PopupMenu(themedContext, singleTripViewHolder.moreButton)

                    // popup.menu is typed as Menu. The cast is done only when it is a MenuBuilder,
                    // which exposes setOptionalIconsVisible so the menu's icons are shown.
                    if (popup.menu is MenuBuilder) {
                        (popup.menu as MenuBuilder).setOptionalIconsVisible(true)
                    }
                    SupportMenuInflater(themedContext).inflate(R.menu.flight_watchlist_popup, popup.menu)
                    popup.setOnMenuItemClickListener(this)

                    popup.show()
                }
                // Only available items react to a card tap. The listener is cleared otherwise so a
                // recycled card cannot open an unavailable flight.
                if (item.isAvailable) {
                    singleTripViewHolder.itemView.setOnClickListener {
                        itemClickListener?.onItemClick(item)
                    }
                } else {
                    singleTripViewHolder.itemView.setOnClickListener(null)
                }
            } else if (viewType == roundTripType) {
                val res = this@WatchlistFlightsView.context.resources
                val roundTripViewHolder = holder as RoundTripViewHolder

                if (item.isEditable) {
                    roundTripViewHolder.checkbox.visibility = View.VISIBLE
                    roundTripViewHolder.checkbox.isChecked = selectedIds.contains(item.id)
                    roundTripViewHolder.checkbox.setOnClickListener {
                        selectionListener?.onSelectionChanged(roundTripViewHolder.checkbox, item)
                    }
                } else {
                    roundTripViewHolder.checkbox.visibility = View.GONE
                    roundTripViewHolder.checkbox.setOnClickListener(null)
                }
                roundTripViewHolder.departureIata.text = item.departureIata()
                applyColor(item, roundTripViewHolder.departureIata, false)
                roundTripViewHolder.arrivalIata.text = item.arrivalIata()
                applyColor(item, roundTripViewHolder.arrivalIata, false)
                roundTripViewHolder.dates.text = item.dateText { outDepDate, retDepDate ->
                    val default = SimpleDateFormat(datePattern, d.W(Locale.getDefault()))

                    if (retDepDate != null) {
                        val withoutYear = SimpleDateFormat(datePatternWithoutYear, d.W(Locale.getDefault()))

                        context.getString(R.string.flight_roundroute_dates,
                                withoutYear.format(outDepDate),
                                default.format(retDepDate)
                        )
                    } else default.format(outDepDate)
                }
                applyColor(item, roundTripViewHolder.dates, false)
                roundTripViewHolder.passengers.text = item.passengerText { numAdults, numChildren, numInfants, type ->
                    passengerSummary(numAdults, numChildren, numInfants, type)
                }
                applyColor(item, roundTripViewHolder.passengers, false)
                if (item.price() != null) {
                    roundTripViewHolder.price.text = context.getString(R.string.flight_price_label, item.price())
                    applyColor(item, roundTripViewHolder.price, true)
                } else {
                    roundTripViewHolder.price.text = context.getString(R.string.flight_noprice_label)
                    applyColor(item, roundTripViewHolder.price, false)
                }
                roundTripViewHolder.timestamp.text = if (item.price() != null) {
                    val timeSince = formatTimeSince(item.bookedAt())

                    if (timeSince.isNotBlank()) {
                        context.getString(R.string.flight_timestamp_label, timeSince)
                    } else {
                        context.getString(R.string.flight_timestamp_now_label)
                    }
                } else {
                    context.getString(R.string.flight_timestamp_now_label)
                }
                applyColor(item, roundTripViewHolder.timestamp, false)

                if (item.atmosfairValue() != null) {
                    roundTripViewHolder.atmosfairLabel.visibility = View.VISIBLE
                    roundTripViewHolder.atmosfairLabel.text = context.getString(R.string.flight_atmosfair_label, item.atmosfairValue())
                } else {
                    roundTripViewHolder.atmosfairLabel.visibility = View.GONE
                }

                if (item.isRebookable() == true) {
                    roundTripViewHolder.rebookingLabel.visibility = View.VISIBLE
                } else {
                    roundTripViewHolder.rebookingLabel.visibility = View.GONE
                }

                val drawable = when (item.baggageIncluded()) {
                    true -> R.drawable.ic_baggage_included
                    false -> R.drawable.ic_baggage_excluded
                    else -> R.drawable.ic_baggage_unknown
                }.let {
                    getContext().getDrawable(it)
                }

                roundTripViewHolder.baggageIcon.setImageDrawable(drawable)

                val icon = if (item.isOneWay()) {
                    R.drawable.ic_arrow_forward_black_24dp
                } else {
                    R.drawable.ic_two_arrows
                }

                c_2.d(context)
                        .m(icon)
                        .s(roundTripViewHolder.arrows)
                applyColor(item, roundTripViewHolder.arrows, false)
                roundTripViewHolder.outboundDepartureIata.text = item.outboundDepartureIata()
                applyColor(item, roundTripViewHolder.outboundDepartureIata, false)
                roundTripViewHolder.outboundDepartureDate.text = item.outboundDepartureDate()
                applyColor(item, roundTripViewHolder.outboundDepartureDate, false)
                roundTripViewHolder.outboundArrivalIata.text = item.outboundArrivalIata()
                applyColor(item, roundTripViewHolder.outboundArrivalIata, false)
                roundTripViewHolder.outboundArrivalDate.text = item.outboundArrivalDate()
                applyColor(item, roundTripViewHolder.outboundArrivalDate, false)
                roundTripViewHolder.outboundDuration.text = item.outboundDuration()
                applyColor(item, roundTripViewHolder.outboundDuration, false)
                if (item.outboundStops() == 0) {
                    roundTripViewHolder.outboundStops.text = res.getString(R.string.flight_searchresults_direct)
                } else {
                    roundTripViewHolder.outboundStops.text = res.getQuantityString(
                            R.plurals.flight_searchresults_stops,
                            item.outboundStops(),
                            item.outboundStops())
                }
                applyColor(item, roundTripViewHolder.outboundStops, false)
                s.d().e(item.outboundAirlineLogo())
                        .a(roundTripViewHolder.outboundAirline, null)
                applyColor(item, roundTripViewHolder.outboundAirline, false)
                roundTripViewHolder.outboundAirlinesPlus.visibility = if (item.hasMoreAirlines()) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                // The return getters are nullable. An empty string is shown instead of null so the
                // previous binding's text is overwritten.
                roundTripViewHolder.returnDepartureIata.text = item.returnDepartureIata() ?: ""
                applyColor(item, roundTripViewHolder.returnDepartureIata, false)
                roundTripViewHolder.returnDepartureDate.text = item.returnDepartureDate() ?: ""
                applyColor(item, roundTripViewHolder.returnDepartureDate, false)
                roundTripViewHolder.returnArrivalIata.text = item.returnArrivalIata() ?: ""
                applyColor(item, roundTripViewHolder.returnArrivalIata, false)
                roundTripViewHolder.returnArrivalDate.text = item.returnArrivalDate() ?: ""
                applyColor(item, roundTripViewHolder.returnArrivalDate, false)
                roundTripViewHolder.returnDuration.text = item.returnDuration() ?: ""
                applyColor(item, roundTripViewHolder.returnDuration, false)
                // returnStops is nullable. A null value misses the 0 check and reaches the !!
                // below, which throws, so round-trip items are expected to supply a stop count,
                // just as they must supply returnHasMoreAirlines for the !! further down.
                if (item.returnStops() == 0) {
                    roundTripViewHolder.returnStops.text = res.getString(R.string.flight_searchresults_direct)
                } else {
                    roundTripViewHolder.returnStops.text = res.getQuantityString(
                            R.plurals.flight_searchresults_stops,
                            item.returnStops()!!,
                            item.returnStops()!!)
                }
                applyColor(item, roundTripViewHolder.returnStops, false)
                // The return logo is loaded, and its availability tint applied, on every bind so a
                // recycled card does not keep another flight's logo.
                s.d().e(item.returnAirlineLogo())
                        .a(roundTripViewHolder.returnAirline, null)
                applyColor(item, roundTripViewHolder.returnAirline, false)
                roundTripViewHolder.returnAirlinesPlus.visibility = if (item.returnHasMoreAirlines()!!) View.VISIBLE else View.INVISIBLE

                roundTripViewHolder.moreButton.setOnClickListener {
                    selectedFlight = item
                    val themedContext = ContextThemeWrapper(holder.itemView.context, R.style.Popup)
                    val popup = PopupMenu(themedContext, roundTripViewHolder.moreButton)

                    if (popup.menu is MenuBuilder) {
                        (popup.menu as MenuBuilder).setOptionalIconsVisible(true)
                    }
                    SupportMenuInflater(themedContext).inflate(R.menu.flight_watchlist_popup, popup.menu)
                    popup.setOnMenuItemClickListener(this)

                    popup.show()
                }
                if (item.isAvailable) {
                    roundTripViewHolder.itemView.setOnClickListener {
                        itemClickListener?.onItemClick(item)
                    }
                } else {
                    roundTripViewHolder.itemView.setOnClickListener(null)
                }
            }
        }

        /**
         * For text, an available item gets orange when alternate is true and dark grey otherwise,
         * and an unavailable item always gets light grey. For images, an available item has its
         * filter removed and alpha set to 255. An unavailable one is fully desaturated and drawn
         * at alpha 128, about half opacity. Both states are always written, so a recycled view
         * never keeps the other state. Views that are neither TextView nor ImageView are left
         * unchanged.
         */
        fun applyColor(item: BaseFlightItem, view: View, alternate: Boolean) {
                if (view is TextView) {
                    if (item.isAvailable) {
                        if (alternate) view.setTextColor(colorOrange) else view.setTextColor(colorGrayDark)
                    } else {
                        view.setTextColor(colorGrayLight)
                    }
                } else if (view is ImageView) {
                    if (item.isAvailable) {
                        view.colorFilter = null
                        view.imageAlpha = 255
                    } else {
                        val matrix = ColorMatrix()

                        matrix.setSaturation(0.0f)
                        view.colorFilter = ColorMatrixColorFilter(matrix)
                        view.imageAlpha = 128
                    }
                }
        }

        /**
         * Builds text such as "2 <adults>, 1 <children>, <economy>" for 2 adults, 1 child, no
         * infant count and type 0. The quantity strings are fetched without format arguments, so
         * the number is appended on its own before each word. A null count for children or infants
         * leaves that part out completely. A type outside the four cases adds no cabin text, so
         * the result ends with the ", " separator.
         */
        fun passengerSummary(numAdults: Int, numChildren: Int?, numInfants: Int?, type: Int): String {
            val summaryBuilder = StringBuilder()

            summaryBuilder.append(numAdults).append(" ")
                    .append(context.resources.getQuantityString(R.plurals.flight_searchform_adults, numAdults))
                    .append(", ")

            // Inside the let, the outer nullable parameter is used directly. The smart cast to Int
            // works because a parameter cannot change.
            numChildren?.let {
                val childrenNumberText = context.resources.getQuantityString(R.plurals.flight_searchform_children, numChildren)

                summaryBuilder.append(numChildren).append(" ").append(childrenNumberText).append(", ")
            }
            numInfants?.let {
                val infantsNumberText = context.resources.getQuantityString(R.plurals.flight_searchform_infants, numInfants)

                summaryBuilder.append(numInfants).append(" ").append(infantsNumberText).append(", ")
            }
            // cabin type codes 0..3
            when (type) {
                0 -> summaryBuilder.append(context.getString(R.string.flight_cabintype_economy))
                1 -> summaryBuilder.append(context.getString(R.string.flight_cabintype_premium))
                2 -> summaryBuilder.append(context.getString(R.string.flight_cabintype_business))
                3 -> summaryBuilder.append(context.getString(R.string.flight_cabintype_first))
            }
            // trimToSize only shrinks the builder's capacity and does not change the text
            // returned.
            summaryBuilder.trimToSize()
            return summaryBuilder.toString()
        }

        /**
         * Delete and share are both sent to popupActionListener with the menu item id, so the
         * receiver can tell them apart, and both return true to mark the click as handled. If
         * selectedFlight is null, true is still returned and no listener is called. Any other id
         * returns false.
         */
        override fun onMenuItemClick(item: MenuItem): Boolean =
            when (item.itemId) {
                R.id.popup_delete,
                R.id.popup_share -> {
                    selectedFlight?.let {
                        popupActionListener?.onPopupAction(it, item.itemId)
                    }
                    true
                }
                else -> false
            }

        /**
         * Returns the elapsed-time text for a start value, built from now minus start by the
         * helpers below. Callers show the now label instead when the result is blank.
         */
        fun formatTimeSince(start: Long): String {
            val pattern = n().apply { b(5) }
            val formatter = pattern.f()
            val now = e.a()
            val chrono = e.b(t.R())

            if (chrono.M().v()) {
                chrono.M().z(now, chrono.M().c(now))
            }

            return formatter.a(l(now - start))
        }
    }

    /**
     * Looks up every card view once, at creation. The same layout also serves round trips, so this
     * init hides the return section. That is enough because the holder is only ever reused for
     * single-trip items.
     */
    inner class SingleTripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: MaterialCheckBox = itemView.findViewById(R.id.flight_watchlist_searches_edit_checkbox)
        val departureIata: TextView = itemView.findViewById(R.id.flight_watchlist_searches_departure_iata)
        val arrivalIata: TextView = itemView.findViewById(R.id.flight_watchlist_searches_arrival_iata)
        val arrows: ImageView = itemView.findViewById(R.id.flight_watchlist_searches_arrows)
        val moreButton: View = itemView.findViewById(R.id.flight_watchlist_searches_more)
        val dates: TextView = itemView.findViewById(R.id.flight_watchlist_searches_dates)
        val price: TextView = itemView.findViewById(R.id.flight_watchlist_searches_price)
        val passengers: TextView = itemView.findViewById(R.id.flight_watchlist_searches_passengers)
        val timestamp: TextView = itemView.findViewById(R.id.flight_watchlist_searches_timestamp)
        val rebookingLabel: TextView = itemView.findViewById(R.id.flight_watchlist_searches_rebooking_label)
        val atmosfairLabel: TextView = itemView.findViewById(R.id.flight_watchlist_searches_atmosfair_label)
        val baggageIcon: ImageView = itemView.findViewById(R.id.flight_watchlist_searches_baggage_label)
        /**
         * The outbound and return sections use the same child ids. The leg views are therefore
         * looked up inside this container so they resolve to the outbound copies.
         */
        private val outbound: View = itemView.findViewById(R.id.flight_searchresult_resultlist_item_outbound)
        val outboundDepartureIata: TextView =
                outbound.findViewById(R.id.flight_searchresult_resultlist_item_departureIata)
        val outboundDepartureDate: TextView =
                outbound.findViewById(R.id.flight_searchresult_resultlist_item_departureDate)
        val outboundArrivalIata: TextView =
                outbound.findViewById(R.id.flight_searchresult_resultlist_item_arrivalIata)
        val outboundArrivalDate: TextView =
                outbound.findViewById(R.id.flight_searchresult_resultlist_item_arrivalDate)
        val outboundDuration: TextView = outbound.findViewById(R.id.flight_searchresult_resultlist_item_duration)
        val outboundStops: TextView = outbound.findViewById(R.id.flight_searchresult_resultlist_item_stops)
        val outboundAirline: ImageView = outbound.findViewById(R.id.flight_searchresult_resultlist_item_airline)
        val outboundAirlinesPlus: TextView = outbound.findViewById(R.id.flight_searchresult_resultlist_item_airlines_plus)

        init {
            itemView.findViewById<View>(R.id.flight_searchresult_resultlist_item_return).visibility = View.GONE
        }
    }

    /**
     * Uses the same card ids as the single-trip holder and adds the return leg. The return section
     * is not hidden here, so it keeps the visibility set in the layout.
     */
    inner class RoundTripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: MaterialCheckBox = itemView.findViewById(R.id.flight_watchlist_searches_edit_checkbox)
        val departureIata: TextView = itemView.findViewById(R.id.flight_watchlist_searches_departure_iata)
        val arrivalIata: TextView = itemView.findViewById(R.id.flight_watchlist_searches_arrival_iata)
        val arrows: ImageView = itemView.findViewById(R.id.flight_watchlist_searches_arrows)
        val moreButton: View = itemView.findViewById(R.id.flight_watchlist_searches_more)
        val dates: TextView = itemView.findViewById(R.id.flight_watchlist_searches_dates)
        val price: TextView = itemView.findViewById(R.id.flight_watchlist_searches_price)
        val passengers: TextView = itemView.findViewById(R.id.flight_watchlist_searches_passengers)
        val timestamp: TextView = itemView.findViewById(R.id.flight_watchlist_searches_timestamp)
        val rebookingLabel: TextView = itemView.findViewById(R.id.flight_watchlist_searches_rebooking_label)
        val atmosfairLabel: TextView = itemView.findViewById(R.id.flight_watchlist_searches_atmosfair_label)
        val baggageIcon: ImageView = itemView.findViewById(R.id.flight_watchlist_searches_baggage_label)
        private val outbound: View = itemView.findViewById(R.id.flight_searchresult_resultlist_item_outbound)
        /**
         * Return leg views are searched inside this container because the outbound section holds
         * views with identical ids.
         */
        private val returns: View = itemView.findViewById(R.id.flight_searchresult_resultlist_item_return)
        val outboundDepartureIata: TextView =
                outbound.findViewById(R.id.flight_searchresult_resultlist_item_departureIata)
        val outboundDepartureDate: TextView =
                outbound.findViewById(R.id.flight_searchresult_resultlist_item_departureDate)
        val outboundArrivalIata: TextView =
                outbound.findViewById(R.id.flight_searchresult_resultlist_item_arrivalIata)
        val outboundArrivalDate: TextView =
                outbound.findViewById(R.id.flight_searchresult_resultlist_item_arrivalDate)
        val outboundDuration: TextView = outbound.findViewById(R.id.flight_searchresult_resultlist_item_duration)
        val outboundStops: TextView = outbound.findViewById(R.id.flight_searchresult_resultlist_item_stops)
        val outboundAirline: ImageView = outbound.findViewById(R.id.flight_searchresult_resultlist_item_airline)
        val outboundAirlinesPlus: TextView = outbound.findViewById(R.id.flight_searchresult_resultlist_item_airlines_plus)
        val returnDepartureIata: TextView =
                returns.findViewById(R.id.flight_searchresult_resultlist_item_departureIata)
        val returnDepartureDate: TextView =
                returns.findViewById(R.id.flight_searchresult_resultlist_item_departureDate)
        val returnArrivalIata: TextView =
                returns.findViewById(R.id.flight_searchresult_resultlist_item_arrivalIata)
        val returnArrivalDate: TextView =
                returns.findViewById(R.id.flight_searchresult_resultlist_item_arrivalDate)
        val returnDuration: TextView = returns.findViewById(R.id.flight_searchresult_resultlist_item_duration)
        val returnStops: TextView = returns.findViewById(R.id.flight_searchresult_resultlist_item_stops)
        val returnAirline: ImageView = returns.findViewById(R.id.flight_searchresult_resultlist_item_airline)
        val returnAirlinesPlus: TextView = returns.findViewById(R.id.flight_searchresult_resultlist_item_airlines_plus)
    }

    /**
     * Holds no views. onBindViewHolder matches neither of its branches for placeholders, so the
     * inflated placeholder card is shown unchanged.
     */
    inner class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

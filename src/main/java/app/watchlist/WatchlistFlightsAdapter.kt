/*
 * Shows watchlisted flights in a RecyclerView with three row kinds: a placeholder row, a compact
 * one-way card and a card that adds a return leg. getItemViewType picks the kind for each entry in
 * items, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills in times,
 * airports, stops, price, price age and airline icons. Every text and icon passes through
 * applyTint, so rows that are not notifiable show in grey. Binding gives each card a
 * WatchlistPopupClickListener that carries the adapter, and onMenuItemClick, the adapter's popup
 * handler, forwards the chosen action for selectedItem to the view's listener. buildFlightSummary
 * is a static helper that joins counts and a stop limit into one line of text.
 */
package app.watchlist

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemViewHolder
import app.bookmark.HeaderViewHolder
import app.pricealert2.PriceAlertHistoryChartItem

import app.search.results.WatchlistItemViewHolder as PriceAlertViewHolder
import app.util2.hideView
import app.util2.showView
import com.squareup.picasso.Picasso
import de.zalmebex.android.flight.R
import app.bookmark.FlightItemBase as PriceAlertViewData
import de.zalmebex.android.flight.ui.watchlist.flights.WatchlistFlightsView
import org.joda.time.Duration
import org.joda.time.LocalDateTime
import org.joda.time.format.PeriodFormatterBuilder

class WatchlistFlightsAdapter(val flightsView: WatchlistFlightsView, context: Context) :
    RecyclerView.Adapter<ItemViewHolder>(), PopupMenu.OnMenuItemClickListener {

    /**
     * The colors are resolved once from the constructor's context, so every bind reuses them
     * without looking up resources again.
     */
    private val activeColor = ContextCompat.getColor(context, R.color.af_black)
    private val highlightColor = ContextCompat.getColor(context, R.color.af_blue)
    private val inactiveColor = ContextCompat.getColor(context, R.color.af_dark_grey)

    @JvmField val unknownPriceText = context.getString(R.string.unknownPrice)
    @JvmField val unknownTimeText = context.getString(R.string.unknownTime)

    /**
     * Backing list for the adapter: getItemCount and every bind index into it, so a change to it
     * needs the matching RecyclerView notify call before the list redraws.
     */
    val items = mutableListOf<WatchlistFlightItem>()
    /**
     * Read by onMenuItemClick; while it is null, menu clicks are consumed but nothing is
     * forwarded.
     */
    @JvmField var selectedItem: WatchlistFlightItem? = null


    override fun getItemCount(): Int {
        return this.items.size
    }

    // An empty origin marks the placeholder row, a missing return leg a one-way flight
    override fun getItemViewType(position: Int): Int {
        // The checks run in order, so a placeholder is found by its origin before the return leg
        // is checked. onCreateViewHolder and onBindViewHolder branch on the same three values, so
        // the view's three row types must differ from each other.
        return when {
            this.items[position].outDepIata == "" ->
                this.flightsView.getEmptyRowType()
            this.items[position].retDepIata == null ->
                this.flightsView.getFlightRowType()
            else ->
                this.flightsView.getLoadingRowType()
        }
    }

    /**
     * Each branch casts the holder to the class onCreateViewHolder made for that view type.
     * Recycled holders keep their old state, so every branch sets each field, visibility and
     * listener again, including the null and hidden cases.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val context = this.flightsView.context
        val resources = context.resources

        val item = this.items[position]
        val itemViewType = this.getItemViewType(position)

        var outHasLayover: Boolean? = true

        // Compact branch, used for one-way items. It fills only the outbound leg and passes 0 to
        // its helper objects, where the return-leg branch passes 1.
        if (itemViewType == this.flightsView.getFlightRowType()) {

            val holder = viewHolder as CompactFlightViewHolder
            holder.titleView.text = item.sectionKey
            this.applyTint(item, holder.titleView)
            holder.outSummaryView.text = item.formatDateRange(DateRangeFormatter(this.flightsView, this, 0))
            this.applyTint(item, holder.outSummaryView)
            holder.retSummaryView.text = item.getTravellerSummary(FlightSearchFunction(this, 0))

            // A null layover count removes the badge with GONE; any other count shows it,
            // formatted through the layoverCountSymbol string.
            when (item.outLayoverCount) {
                null ->
                    holder.layoverCountView.visibility = View.GONE

                else -> {
                    holder.layoverCountView.visibility = View.VISIBLE
                    holder.layoverCountView.text = context.getString(R.string.layoverCountSymbol, item.outLayoverCount)
                }
            }
            outHasLayover = item.outHasLayover

            when (outHasLayover) {
                true -> {
                    holder.layoverIconView.showView()
                    holder.layoverIconView.setImageDrawable(ContextCompat.getDrawable(context,
                        R.drawable.ic_largev4_multilayover)
                    )
                }
                false ->
                    holder.layoverIconView.hideView()
            }

            // A null flag matches neither branch of the when above, so the elvis hides the icon in
            // that case too.
            outHasLayover ?: holder.layoverIconView.hideView()

            // When a price is present it is formatted and tinted with the highlight color. With no
            // price, a fallback text is shown in the normal row tint.
            when (item.minPrice) {
                null -> {
                    holder.priceView.text = context.getString(R.string.noPriceAvailable)
                    this.applyTint(item, holder.priceView)
                }
                else -> {
                    holder.priceView.text = context.getString(R.string.priceFormat, item.minPrice)
                    this.applyTint(item, holder.priceView, highlight = true)
                }
            }

            // A missing price gives the plain note. Otherwise the note includes the minutes since
            // createdTime, and it falls back to the plain note if that text comes back blank.
            val priceNote = when (item.minPrice) {
                null ->
                    context.getString(R.string.flightPriceNote)
                else -> {
                    val timeString = formatTimeAgo(item.createdTime)

                    when{
                        timeString.isBlank()->
                            context.getString(R.string.flightPriceNote)

                        else ->
                            context.getString(R.string.flightPriceUpdateNote, timeString)
                    }
                }
            }
            holder.priceNoteView.text = priceNote

            holder.outDepIataView.text = item.outDepIata
            holder.outDepTimeView.text = item.outDepTime
            this.applyTint(item, holder.outDepTimeView)
            holder.outArrIataView.text = item.outArrIata
            holder.outArrTimeView.text = item.outArrTime
            this.applyTint(item, holder.outArrTimeView)
            holder.outDurationView.text = item.outDuration
            this.applyTint(item, holder.outDurationView)
            // A stop count of 0 uses the dedicated nonstop string. Any other count picks a plural
            // form by that count and also passes it as the format argument, so 2 picks the plural
            // form for two and shows 2.
            when (item.outStops) {
                0 ->
                    holder.outStopsView.text = resources.getString(R.string.nonstop)

                else ->
                    holder.outStopsView.text = resources.getQuantityString(R.plurals.stopsFormat, item.outStops, item.outStops)
            }

            // The tint is applied to the ImageView itself, not to the image, so it also covers the
            // image Picasso sets once the load finishes.
            Picasso.get().load(item.outIconUrl)
                    .into(holder.airlineIconView)
            this.applyTint(item, holder.airlineIconView)

            // Comparing with true maps a null flag to hidden. INVISIBLE keeps the view's space, so
            // the layout does not shift between rows.
            holder.airlineView.visibility = if (item.outHasMultipleAirlines == true) View.VISIBLE else View.INVISIBLE

            // Each bind builds a new listener around the current item and holder, so a recycled
            // card never keeps the previous item's listener.
            holder.cardView.setOnClickListener(WatchlistPopupClickListener(this, item, viewHolder, 0))

            // Only notifiable items open details; the listener is cleared otherwise, so a recycled
            // view does not keep the click from an earlier item.
            when (item.isNotifiable) {
                true ->
                    holder.detailsView.setOnClickListener(WatchlistItemClickListener(this.flightsView, item, 0))

                else ->
                    holder.detailsView.setOnClickListener(null)
            }
        }
        else if (itemViewType == this.flightsView.getLoadingRowType()) {

            // Return-leg branch. It repeats the outbound binding of the compact branch, then adds
            // the return fields and passes 1 to its helper objects.
            val holder = viewHolder as WatchlistFlightViewHolder
            holder.titleView.text = item.sectionKey
            this.applyTint(item, holder.titleView)
            holder.outSummaryView.text = item.formatDateRange(DateRangeFormatter(this.flightsView, this, 1))
            this.applyTint(item, holder.outSummaryView)
            holder.retSummaryView.text = item.getTravellerSummary(FlightSearchFunction(this, 1))

            when (item.minPrice) {
                null -> {
                    holder.priceView.text = context.getString(R.string.noPriceAvailable)
                    this.applyTint(item, holder.priceView)
                }
                else -> {
                    holder.priceView.text = context.getString(R.string.priceFormat, item.minPrice)
                    this.applyTint(item, holder.priceView, highlight = true)
                }
            }

            val priceNote = when (item.minPrice) {
                null ->
                    context.getString(R.string.flightPriceNote)
                else -> {
                    val timeString = formatTimeAgo(item.createdTime)

                    when{
                        timeString.isBlank()->
                            context.getString(R.string.flightPriceNote)

                        else ->
                            context.getString(R.string.flightPriceUpdateNote, timeString)
                    }
                }
            }
            holder.priceNoteView.text = priceNote

            when (item.outLayoverCount) {
                null ->
                    holder.layoverCountView.setVisibility(View.GONE)

                else -> {
                    holder.layoverCountView.setVisibility(View.VISIBLE)
                    holder.layoverCountView.setText(context.getString(R.string.layoverCountSymbol, item.outLayoverCount))
                }
            }
            outHasLayover = item.outHasLayover

            when (outHasLayover) {
                true -> {
                    holder.layoverIconView.showView()
                    holder.layoverIconView.setImageDrawable(ContextCompat.getDrawable(context,
                        R.drawable.ic_largev4_multilayover)
                    )
                }
                false ->
                    holder.layoverIconView.hideView()
            }

            outHasLayover ?: holder.layoverIconView.hideView()

            holder.outDepIataView.text = item.outDepIata
            holder.outDepTimeView.text = item.outDepTime
            this.applyTint(item, holder.outDepTimeView)
            holder.outArrIataView.text = item.outArrIata
            holder.outArrTimeView.text = item.outArrTime
            this.applyTint(item, holder.outArrTimeView)
            holder.outDurationView.text = item.outDuration
            this.applyTint(item, holder.outDurationView)
            when (item.outStops) {

                0 ->
                    holder.outStopsView.text = resources.getString(R.string.nonstop)

                else ->
                    holder.outStopsView.text = resources.getQuantityString(
                            R.plurals.stopsFormat,
                            item.outStops,
                            item.outStops
                    )
            }

            Picasso.get().load(item.outIconUrl).into(holder.airlineIconView)
            this.applyTint(item, holder.airlineIconView)

            holder.airlineView.visibility = if (item.outHasMultipleAirlines) View.VISIBLE else View.INVISIBLE

            // Missing return texts show as empty strings rather than null.
            holder.retDepIataView.text = item.retDepIata ?: ""
            holder.retDepTimeView.text = item.retDepTime ?: ""
            this.applyTint(item, holder.retDepTimeView)
            holder.retArrIataView.text = item.retArrIata ?: ""
            holder.retArrTimeView.text = item.retArrTime ?: ""
            this.applyTint(item, holder.retArrTimeView)
            holder.retDuration.text = item.retDuration ?: ""
            this.applyTint(item, holder.retDuration)

            // This branch needs retStops and retHasMultipleAirlines to be non-null; a null value
            // reaches the !! and throws a NullPointerException during the bind.
            when {
                item.retStops == 0 ->
                    holder.retStopsView.text = resources.getString(R.string.nonstop)

                else ->
                    holder.retStopsView.text = resources.getQuantityString(
                            R.plurals.stopsFormat,
                            item.retStops!!,
                            item.retStops!!
                    )
            }

            // The return icon is loaded and tinted only when a URL is present.
            if (null != item.retIconUrl) {
                Picasso.get().load(item.retIconUrl)
                    .into(holder.retIconView)
                this.applyTint(item, holder.retIconView)
            }

            holder.retAirlinesView.visibility = if (item.retHasMultipleAirlines!!) View.VISIBLE else View.INVISIBLE

            holder.cardView.setOnClickListener(WatchlistPopupClickListener(this, item, viewHolder, 1))

            when (item.isNotifiable) {
                true ->
                    holder.detailsView.setOnClickListener(WatchlistItemClickListener(this.flightsView, item, 1))

                else ->
                    holder.detailsView.setOnClickListener(null)
            }
        }

        // This runs after either branch, for any holder that is a PriceAlertViewHolder. The item
        // must then be a PriceAlertViewData, or the cast throws.
        if (viewHolder is PriceAlertViewHolder) {
            viewHolder.bind(item as PriceAlertViewData, this.flightsView.watchlistFlightsViewListener)
            // A flight's price history (FlightItem keeps it; null without one) draws the row's chart.
            viewHolder.priceAlertHistoryView.data = ((item as? FlightItem)?.passengers as List<PriceAlertHistoryChartItem>?) ?: emptyList()
        }
    }

    /**
     * The empty type gets a HeaderViewHolder. The other two types inflate the same flight layout
     * but wrap it in different holder classes, which onBindViewHolder's casts rely on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            this.flightsView.getEmptyRowType() -> {
                val view = LayoutInflater.from(this.flightsView.context).inflate(
                        R.layout.cell_watchlistv4_empty,
                        parent,
                        false
                )
                HeaderViewHolder(view)
            }

            this.flightsView.getFlightRowType() -> {
                val view = LayoutInflater.from(this.flightsView.context).inflate(
                        R.layout.cell_watchlistv4_flight,
                        parent,
                        false
                )
                CompactFlightViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(this.flightsView.context).inflate(
                        R.layout.cell_watchlistv4_flight,
                        parent,
                        false
                )
                WatchlistFlightViewHolder(view)
            }
        }
    }

    /**
     * Both actions take the same path and are told apart by the listener through the forwarded id.
     * They return true even when nothing is selected or no listener is set, so the click always
     * counts as handled. Any other id returns false and is left unhandled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.watchlistMoreAction, R.id.watchlistRemoveAction -> {
                // The selected item must be a FlightItem, or the cast throws a ClassCastException.
                val menuItem = this.selectedItem

                if (menuItem != null) {
                    this.flightsView.watchlistFlightsViewListener
                        ?.onMenuItemClicked(menuItem as FlightItem, item.itemId)
                }
                true
            }
            else ->
                false
        }
    }

    /**
     * Colors TextViews by state. Notifiable rows use the active color, or the highlight color when
     * highlight is set, and all other rows use dark grey. For ImageViews it switches between full
     * color and a greyed, half-transparent image. Views of any other type are left as they are.
     */
    private fun applyTint(item: WatchlistFlightItem, view: View, highlight: Boolean = false) {
        if (view is TextView) {
            val color = when (item.isNotifiable) {
                true -> if (highlight) this.highlightColor else this.activeColor
                else -> this.inactiveColor
            }
            view.setTextColor(color)
        }
        else if (view is ImageView) {
            // The notifiable path has to clear the filter and restore full alpha explicitly,
            // because a recycled ImageView would otherwise keep the grey look from an earlier row.
            if (item.isNotifiable) {
                view.colorFilter = null
                view.imageAlpha = 255
            }
            else {
                // A saturation of 0 turns the image grayscale, and an alpha of 128 out of 255
                // draws it at about half opacity.
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                val colorFilter = ColorMatrixColorFilter(matrix)
                view.colorFilter = colorFilter
                view.imageAlpha = 128
            }
        }
    }

    companion object {

        /**
         * Takes an epoch-millisecond timestamp and returns the elapsed time, printed through a
         * formatter that has only a minutes field.
         */
        private fun formatTimeAgo(timestamp: Long): String {

            val formatter = PeriodFormatterBuilder()
                    .appendMinutes()
                    .toFormatter()

            // LocalDateTime.now().toDateTime() gives the current instant in the default zone.
            // Subtracting the timestamp gives the elapsed milliseconds, which Duration turns into
            // a period for the formatter.
            return Duration(LocalDateTime.now().toDateTime().millis - timestamp).toPeriod().toString(formatter)
        }


        /**
         * Builds the count text, then the optional layover and airline parts, each followed by ",
         * ", then the stop limit. For example, tripCount 2, layoverCount null, airlineCount 3 and
         * stopsCount 1 give the count and trip word, ", ", the count and airline word, ", ", and
         * then the nonstop-only text.
         */
        @JvmStatic fun buildFlightSummary(
            adapter: WatchlistFlightsAdapter,
            tripCount: Int,
            layoverCount: Int?,
            airlineCount: Int?,
            stopsCount: Int
        ): String {
            val context = adapter.flightsView.context
            val resources = context.resources

            // getQuantityString with no format arguments only selects the plural word, so the
            // number is prepended by hand.
            val size = tripCount.toString() + " " + resources.getQuantityString(R.plurals.tripFormatWithCount, tripCount)
            val builder = StringBuilder(size + ", ")

            if (null != layoverCount) {
                val summary = layoverCount.toString().plus(" ").plus(resources.getQuantityString(R.plurals.layoverFormatPlusCount, layoverCount)).plus(", ")
                builder.append(summary)
            }
            if (null != airlineCount) {
                val summary = airlineCount.toString().plus(" ").plus(resources.getQuantityString(R.plurals.airlineFormatWithCount, airlineCount)).plus(", ")
                builder.append(summary)
            }
            // stopsCount 0 to 3 map to a stop limit, from any number of stops down to at most two
            // stops. Any other value appends nothing, so the text then ends with the last ", "
            // separator.
            when (stopsCount) {
                0 ->
                    builder.append(context.getString(R.string.anyNumberOfStops))

                1 ->
                    builder.append(context.getString(R.string.nonstopOnly))

                2 ->
                    builder.append(context.getString(R.string.maxOneStop))

                3 ->
                    builder.append(context.getString(R.string.maxTwoStops))
            }

            // trimToSize only shrinks the builder's spare capacity and does not change the
            // returned text.
            builder.trimToSize()

            return builder.toString()
        }
    }
}

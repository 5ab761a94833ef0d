/*
 * Shows past searches as cards in a RecyclerView, with the title hidden while the list is empty.
 * Each observed list replaces the adapter's items as a whole and triggers a full rebind. Each card
 * shows route, date, price, journey icon and a passenger summary, and reports a tap to the
 * listener by position. buildPassengerSummary turns the counts and a cabin-class index into one
 * localized line.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import de.zalmebex.android.flight.R
import search.SearchHistoryEntry
import search.SearchHistoryListener

class SearchHistory : ConstraintLayout, Observer<List<SearchHistoryEntry>?> {

    val adapter = HistoryAdapter()
    val titleView: TextView
    lateinit var listener: SearchHistoryListener

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = View.inflate(context, R.layout.flight_searchform_history, this)
        titleView = view.findViewById<TextView>(R.id.flight_searchform_history_title)
        view.findViewById<RecyclerView>(R.id.flight_searchform_history_content).adapter = adapter
    }

    override fun onChanged(value: List<SearchHistoryEntry>?) {
        // A null list is ignored, keeping the previous items and title visibility.
        value?.let { list ->
            titleView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            adapter.items = list
            // Refreshes the whole list without diffing, because items was swapped for a new list.
            adapter.notifyDataSetChanged()
        }
    }

    inner class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var items = listOf<SearchHistoryEntry>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.flight_searchform_history_card, parent, false)
            return HistoryViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only creates HistoryViewHolder, so this cast holds.
            val viewHolder = holder as HistoryViewHolder
            val item = items[position]
            // Picasso loads the image asynchronously into the card icon; no callback is passed.
            Picasso.get().load(item.imageUrl).into(viewHolder.iconView, null)
            viewHolder.itemView.isClickable = true
            // Captures the position at bind time, so the listener receives an index into items as
            // it was then.
            viewHolder.itemView.setOnClickListener { listener.onSearchHistoryEntrySelected(position) }
            viewHolder.departureView.text = item.departure
            viewHolder.arrivalView.text = item.arrival
            val icon = if (item.isOneWay) {
                ContextCompat.getDrawable(context, R.drawable.ic_arrow_forward_black_24dp)
            } else {
                ContextCompat.getDrawable(context, R.drawable.ic_two_arrows)
            }
            viewHolder.journeyIconView.setImageDrawable(icon)
            // Formats a present price with the flight_price string. Without a price the text is
            // cleared, so a recycled card does not keep an old price.
            if (item.price != null) {
                viewHolder.priceView.text = context.getString(R.string.flight_price, item.price)
            } else {
                viewHolder.priceView.text = String()
            }
            viewHolder.dateView.text = item.date
            // The lambda receives the entry's counts and cabin class and builds the text with
            // buildPassengerSummary.
            viewHolder.passengersView.text = item.passengers { numAdults, numChildren, numInfants, cabinClass ->
                buildPassengerSummary(this@SearchHistory, numAdults, numChildren, numInfants, cabinClass)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    inner class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.flight_searchform_history_card_icon)
        val departureView: TextView = view.findViewById(R.id.flight_searchform_history_card_departure)
        val arrivalView: TextView = view.findViewById(R.id.flight_searchform_history_card_arrival)
        val journeyIconView: ImageView = view.findViewById(R.id.flight_searchform_history_card_journey_icon)
        val priceView: TextView = view.findViewById(R.id.flight_searchform_history_card_price)
        val dateView: TextView = view.findViewById(R.id.flight_searchform_history_card_date)
        val passengersView: TextView = view.findViewById(R.id.flight_searchform_history_card_passengers)
    }

    companion object {
        /**
         * Builds e.g. "2 <adults word>, 1 <children word> • <economy>" for 2 adults, 1 child, null
         * infants and class 0. Null children or infants are left out, and a class outside 0 to 3
         * adds no suffix.
         */
        fun buildPassengerSummary(
            history: SearchHistory,
            numAdults: Int,
            numChildren: Int?,
            numInfants: Int?,
            cabinClass: Int
        ): String {
            // getQuantityString picks the plural form for numAdults and returns only the word; the
            // number is prepended separately.
            val adultStrId = history.context.resources.getQuantityString(R.plurals.flight_searchform_adults_abbr, numAdults)

            val passengers = StringBuilder("$numAdults $adultStrId")

            // Zero children still adds ", 0 …"; only null leaves the part out.
            if (null != numChildren) {
                val childrenStrId = history.context.resources
                    .getQuantityString(R.plurals.flight_searchform_children_abbr, numChildren)
                passengers.append(", $numChildren $childrenStrId")
            }

            if (null != numInfants) {
                val infantsStrId = history.context.resources
                    .getQuantityString(R.plurals.flight_searchform_infants_abbr, numInfants)
                passengers.append(", $numInfants $infantsStrId")
            }

            when (cabinClass) {
                0 -> passengers.append(" • ").append(history.context.getString(R.string.cabin_class_economy))
                1 -> passengers.append(" • ").append(history.context.getString(R.string.cabin_class_premium_economy))
                2 -> passengers.append(" • ").append(history.context.getString(R.string.cabin_class_business))
                3 -> passengers.append(" • ").append(history.context.getString(R.string.cabin_class_firstclass))
            }
            // Drops the builder's spare capacity; the returned text is the same either way.
            passengers.trimToSize()
            return passengers.toString()
        }
    }
}

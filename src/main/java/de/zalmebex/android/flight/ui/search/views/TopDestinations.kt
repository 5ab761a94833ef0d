/*
 * Lists top destinations as image cards in a RecyclerView. Each observed list replaces the
 * adapter's items and redraws all cards. Each bound card shows the name, the country and an image,
 * and a tap reports its position to the listener, which must be set before the first tap.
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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import de.zalmebex.android.flight.R
import search.TopDestination
import search.TopDestinationsListener

class TopDestinations : ConstraintLayout, Observer<List<TopDestination>?> {

    val adapter = DestinationAdapter()
    lateinit var listener: TopDestinationsListener

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.flight_searchform_topdestination, this).apply {
            findViewById<RecyclerView>(R.id.flight_searchform_topdestination_content).adapter = adapter
        }
    }

    override fun onChanged(value: List<TopDestination>?) {
        // Null emissions are skipped, so the last shown list stays.
        value?.let {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }

    inner class DestinationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var items = listOf<TopDestination>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.flight_searchform_topdestination_card, parent, false)
            return DestinationViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as DestinationViewHolder
            val item = items[position]
            // Picasso loads the image asynchronously into the card's icon; no callback is passed.
            Picasso.get().load(item.imageUrl)
                    .into(viewHolder.iconView, null)
            // The position is captured at bind time, so the listener gets the index into items as
            // it was then.
            viewHolder.itemView.setOnClickListener { listener.onTopDestinationSelected(position) }
            viewHolder.nameView.text = item.name
            viewHolder.countryView.text = item.country
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Looks up the three card views once per created holder, so each bind reuses them.
     */
    inner class DestinationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.flight_searchform_topdestination_card_icon)
        val nameView: TextView = view.findViewById(R.id.flight_searchform_topdestination_card_name)
        val countryView: TextView = view.findViewById(R.id.flight_searchform_topdestination_card_country)
    }
}

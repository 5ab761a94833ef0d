/*
 * Renders a location header followed by text blocks in a RecyclerView inflated from content_list.
 * Each TextContentViewData emission is wrapped into MainViewHolder rows, which replace the
 * adapter's items before a full refresh.
 */
package de.zalmebex.android.flight.ui.content.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import chart.FlightViewModel
import de.zalmebex.android.flight.ui.content.models.LocationContent
import chart.MainViewHolder
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.content.models.TextContentViewData

class FlightTextContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs),
    Observer<TextContentViewData> {
    private val adapter: FlightViewModel

    init {
        LayoutInflater.from(context).inflate(R.layout.content_list, this)
        adapter = FlightViewModel()
        findViewById<RecyclerView>(R.id.content_list).adapter = adapter
    }

    override fun onChanged(data: TextContentViewData) {
        val header = LocationContent(
            data.location.city,
            data.location.country,
            data.location.url
        )
        // The header row goes at index 0, then one row for each TextContent in input order. An
        // empty content list leaves only the header.
        val list = ArrayList<MainViewHolder>().apply {
            add(MainViewHolder(header))
            addAll(data.content.map {
                MainViewHolder(it)
            })
        }
        with(adapter) {
            with(items) {
                clear()
                addAll(list)
            }
            // Needed because items is edited directly, and the RecyclerView does not see that on
            // its own.
            notifyDataSetChanged()
        }
    }
}

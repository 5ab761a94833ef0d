/*
 * Builds a bar of sort chips. init gives each chip a click listener that carries a fixed index
 * from 0 to 6, and onChanged restyles the chips from a SortViewData snapshot. One-way searches
 * hide the inbound and outbound departure chips. The chip whose id equals the selected value, if
 * it is listed, gets the highlighted look.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.coroutines.ListenerAdapter
import app.flight.results.SortViewClickListener
import app.flight.results.SortViewData
import com.google.android.material.chip.Chip
import de.zalmebex.android.flight.R

/**
 * Class responsible for presenting sort bar.
 */
class SortView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), Observer<Any?> {

    @JvmField var sortChipStore: ListenerAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.sort_view, this)

        // The second listener argument is the chip's place in this order: best price 0, cheapest
        // 1, earliest departure 2, inbound 3, outbound 4, shortest travel time 5, short
        // destination 6.
        findViewById<Chip>(R.id.sortBestPrice).setOnClickListener(SortViewClickListener(this, 0))
        findViewById<Chip>(R.id.sortCheapestPrice).setOnClickListener(SortViewClickListener(this, 1))
        findViewById<Chip>(R.id.sortEarliestDepartureDateTime).setOnClickListener(SortViewClickListener(this, 2))
        findViewById<Chip>(R.id.sortEarliestDepartureDateTimeInbound).setOnClickListener(SortViewClickListener(this, 3))
        findViewById<Chip>(R.id.sortEarliestDepartureDateTimeOutbound).setOnClickListener(SortViewClickListener(this, 4))
        findViewById<Chip>(R.id.sortShortestTravelTime).setOnClickListener(SortViewClickListener(this, 5))
        findViewById<Chip>(R.id.sortShortDestination).setOnClickListener(SortViewClickListener(this, 6))
    }

    override fun onChanged(data: Any?) {
        // Null or any other type fails this cast, so the observed value must be a SortViewData.
        val sortViewData: SortViewData = data as SortViewData
        if (sortViewData.isOneway) {
            findViewById<Chip>(R.id.sortEarliestDepartureDateTimeInbound).visibility = GONE
            findViewById<Chip>(R.id.sortEarliestDepartureDateTimeOutbound).visibility = GONE
        } else {
            findViewById<Chip>(R.id.sortEarliestDepartureDateTimeInbound).visibility = VISIBLE
            findViewById<Chip>(R.id.sortEarliestDepartureDateTimeOutbound).visibility = VISIBLE
        }
        // Each item is used as a chip view id and compared to selectedIndex, so selectedIndex
        // holds an id such as R.id.sortCheapestPrice rather than a 0–6 position. Chips absent from
        // items keep their previous styling.
        sortViewData.items.forEach { item ->
            val chip: Chip = findViewById(item)
            if (item == sortViewData.selectedIndex) {
                chip.setChipBackgroundColorResource(R.color.blue500)
                chip.setTextAppearance(R.style.tp_body2_inverse_primary)
                chip.setChipStrokeColorResource(R.color.blue500)
                chip.chipStrokeWidth = 0F
                chip.isEnabled = true
            } else {
                chip.setChipBackgroundColorResource(R.color.grey50)
                chip.setTextAppearance(R.style.tp_primary)
                chip.setChipStrokeColorResource(R.color.grey300)
                chip.chipStrokeWidth = 2F
                chip.isEnabled = true
            }
        }
    }

    companion object {
        const val DEFAULT_SELECTION = 0
    }
}

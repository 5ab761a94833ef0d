/*
 * Presents three chips for filtering by number of stops and restyles them on each
 * StopoverViewItems update. The multi-stop chip gets its click listener once in init. The non-stop
 * and one-stop chips get a fresh listener on each update only while their item is active, and lose
 * it otherwise. styleChip maps the active and selected flags to one of three looks.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.coroutines.ListenerAdapter
import app.flight.results.FilterStopsClickListener
import app.flight.results.StopoverViewItem
import app.flight.results.StopoverViewItems
import com.google.android.material.chip.Chip
import de.zalmebex.android.flight.R

class FilterStopsView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet, 0), Observer<Any> {
    @JvmField var listener: ListenerAdapter? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.filter_stops_view, this)
    }
    /**
     * The inflation in the init above must precede these lookups, since initializers run in
     * declaration order.
     */
    private val nonStopChip: Chip = findViewById(R.id.cNonStop)
    private val oneStopChip: Chip = findViewById(R.id.cOneStop)
    private val multiStopChip = findViewById<Chip>(R.id.cMoreStop)
    init {
        // This listener is attached once and never removed. When the chip is styled inactive,
        // isEnabled false keeps taps from triggering it.
        multiStopChip.setOnClickListener(FilterStopsClickListener(this, 0))
    }

    override    fun onChanged(data: Any) {
        val model = data as StopoverViewItems
        val stopoverDirect: StopoverViewItem = model.direct
        val isActiveDirect = stopoverDirect.isActive
        // Each chip gets its own listener index: 0 for multi-stop, 1 for non-stop and 2 for
        // one-stop.
        if (isActiveDirect) {
            nonStopChip.setOnClickListener(FilterStopsClickListener(this, 1))
        } else {
            nonStopChip.setOnClickListener(null)
        }
        val stopover1: StopoverViewItem = model.max1
        val isActiveStopover1 = stopover1.isActive
        if (isActiveStopover1) {
            oneStopChip.setOnClickListener(FilterStopsClickListener(this, 2))
        } else {
            oneStopChip.setOnClickListener(null)
        }
        styleChip(isActiveDirect, stopoverDirect.isSelected, nonStopChip)
        styleChip(isActiveStopover1, stopover1.isSelected, oneStopChip)
        val stopover2: StopoverViewItem = model.all
        styleChip(stopover2.isActive, stopover2.isSelected, multiStopChip)
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Selected chips get a filled background, white text and no stroke. Unselected active
         * chips get the highlight background with a 2 px light stroke. Inactive chips look like
         * the unselected state but with disabled text and stroke colors, and they are disabled.
         * Selection is ignored while a chip is inactive.
         */
        fun styleChip(isActive: Boolean, isSelected: Boolean, stopChip: Chip) {
            if (isActive) {
                if (isSelected) {
                    stopChip.setChipBackgroundColorResource(R.color.default_border_color)
                    stopChip.setTextAppearance(R.style.White)
                    stopChip.setChipStrokeColorResource(R.color.default_border_color)
                    stopChip.chipStrokeWidth = 0f
                    stopChip.isEnabled = true
                } else {
                    stopChip.setChipBackgroundColorResource(R.color.highlight_color)
                    stopChip.setTextAppearance(R.style.TextAppearance_App_Button_Primary)
                    stopChip.setChipStrokeColorResource(R.color.cc_color_text_light)
                    stopChip.chipStrokeWidth = 2f
                    stopChip.isEnabled = true
                }
            } else {
                stopChip.setChipBackgroundColorResource(R.color.highlight_color)
                stopChip.setTextAppearance(R.style.TextAppearance_App_Button_Disabled)
                stopChip.setChipStrokeColorResource(R.color.button_disabled_color)
                stopChip.chipStrokeWidth = 2f
                stopChip.isEnabled = false
            }
        }
    }
}

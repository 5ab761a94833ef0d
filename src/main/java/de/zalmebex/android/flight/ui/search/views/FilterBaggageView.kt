/*
 * Wraps a baggage filter switch. Each click is reported to the listener, and onChanged sets the
 * switch from an observed Boolean.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.google.android.material.switchmaterial.SwitchMaterial
import de.zalmebex.android.flight.R
import search.BaggageFilterListener

class FilterBaggageView : ConstraintLayout, Observer<Boolean> {

    val baggageSwitch: SwitchMaterial

    /**
     * Must be set before the first click, or the click handler throws.
     */
    lateinit var listener: BaggageFilterListener

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.flight_searchresult_filter_baggage, this)
        baggageSwitch = findViewById<SwitchMaterial>(R.id.flight_searchresult_filter_baggage_switch).apply {
            setOnClickListener { listener.onBaggageFilterStateChanged() }
        }
    }

    /**
     * Setting isChecked in code does not fire the click listener, so observed updates are not
     * reported back to listener.
     */
    override fun onChanged(value: Boolean) {
        baggageSwitch.isChecked = value
    }
}

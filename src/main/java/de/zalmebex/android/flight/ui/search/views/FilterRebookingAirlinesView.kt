/*
 * A rebooking-airlines filter switch: clicks go to the listener, and the observed Boolean drives
 * the checked state through onChanged.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.google.android.material.switchmaterial.SwitchMaterial
import de.zalmebex.android.flight.R
import search.RebookingAirlinesFilterListener

class FilterRebookingAirlinesView : ConstraintLayout, Observer<Boolean> {

    val rebookingSwitch: SwitchMaterial

    /**
     * Assign before the user can tap the switch; an unset listener throws on click.
     */
    lateinit var listener: RebookingAirlinesFilterListener

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.flight_searchresult_filter_rebooking_airlines, this)
        rebookingSwitch = findViewById<SwitchMaterial>(R.id.flight_searchresult_filter_rebooking_switch).apply {
            setOnClickListener { listener.onRebookingAirlinesFilterStateChanged() }
        }
    }

    /**
     * A programmatic isChecked change triggers no click, so this update never reaches listener.
     */
    override fun onChanged(value: Boolean) {
        rebookingSwitch.isChecked = value
    }
}

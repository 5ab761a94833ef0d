/*
 * Wraps an extended floating action button in a FrameLayout that observes a FlightDealCategory and
 * shows or hides itself to match. Button clicks go to a ClickDispatcher holding this view. Each
 * non-null emission either hides the whole view when the category's filter is empty, or shows it
 * with a label built from the category count. setText overwrites the label directly, but the next
 * non-null emission replaces it again.
 */
package de.zalmebex.android.core.ui.deals.views

import app.launcher.ActionRunnable
import app.ui.click.ClickDispatcher

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Observer

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import de.zalmebex.android.R
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory

class SubmitButton @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet?,
    val defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Observer<Any?> {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val button: ExtendedFloatingActionButton
    var listener : ActionRunnable? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.include_add_deal_alert_button, this)
        button = view.findViewById(R.id.submit_button)
        button.setOnClickListener(ClickDispatcher(this, 10))
    }

    override fun onChanged(flightDealCategory: Any?) {
        // A null emission is ignored, so visibility and label keep their previous state.
        flightDealCategory?.let {
            // A non-null value of another type throws here.
            val category = flightDealCategory as FlightDealCategory?
            if(category!!.filter.isEmpty()) {
                // GONE removes the view from layout entirely, unlike INVISIBLE.
                visibility = View.GONE
            } else {
                visibility = VISIBLE
                // category.count is passed as the format argument of the string resource.
                val text = resources.getString(R.string.flightAlert_set_flight_alert_button, category!!.count)
                button.setText(text)
            }
        }
    }

    fun setText(text : String) {
        button.setText(text)
    }
}

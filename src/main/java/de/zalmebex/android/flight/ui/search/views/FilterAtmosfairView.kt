/*
 * Filter row with a label and a switch for the atmosfair option. init inflates the layout and
 * sends switch clicks to a ClickDispatcher that is given this view. As an Observer, onChanged maps
 * an AtmosfairViewItem to the label colour and to the switch's enabled and checked state.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.ui.click.ClickDispatcher
import com.google.android.material.switchmaterial.SwitchMaterial
import androidx.core.content.ContextCompat as ContextColors
import de.zalmebex.android.flight.R
import app.flight.results.AtmosfairViewItem
import app.coroutines.ListenerAdapter as FilterListener

/**
 * Filter row with a switch for the atmosfair option.
 */
class FilterAtmosfairView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), Observer<Any> {

    var listener: FilterListener? = null
    private val labelView: TextView
    private val switchView: SwitchMaterial

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_filter_atmosfair, this)
        labelView = findViewById(R.id.atmosfair_title)
        switchView = findViewById(R.id.atmosfair_switch)
        switchView.setOnClickListener(ClickDispatcher(this, 16))
    }

    override fun onChanged(data: Any) {
        // Casts without checking, so any other data type throws a ClassCastException.
        val atmosfairData = data as AtmosfairViewItem

        // The label is faded whenever the option is inactive, whether or not it is selected.
        labelView.setTextColor(ContextColors.getColor(getContext(), if (atmosfairData.isActive) R.color.text_dark else R.color.text_faded))

        switchView.isEnabled = atmosfairData.isActive
        // An inactive item is shown unchecked even if isSelected is true, so the switch never
        // shows as both disabled and checked.
        switchView.isChecked = atmosfairData.isActive && atmosfairData.isSelected
    }


    companion object {
        const val DEFAULT_STATE = 0
    }

}

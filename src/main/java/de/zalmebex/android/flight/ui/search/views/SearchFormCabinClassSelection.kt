/*
 * A RadioGroup that mirrors an observed cabin-class code in its four radio buttons and forwards
 * taps through CabinClassClickListener, with each radio carrying its code. The codes are economy
 * 0, premium economy 1, business 2 and first 3, the same for clicks and for onChanged.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import app.flight.results.CabinClassClickListener
import app.launcher.ActionRunnable
import de.zalmebex.android.flight.R

class SearchFormCabinClassSelection(context: Context, attrs: AttributeSet) :
    RadioGroup(context, attrs), Observer<Int?> {

    private val radioGroup: RadioGroup

    @JvmField var economyListener: ActionRunnable? = null
    @JvmField var premiumEconomyListener: ActionRunnable? = null
    @JvmField var businessListener: ActionRunnable? = null
    @JvmField var firstClassListener: ActionRunnable? = null

    init {
        // View.inflate with a parent attaches the layout to this view and returns the parent, so
        // radioGroup is this group itself and the cast holds.
        radioGroup = (View.inflate(getContext(), R.layout.radiogroup_cabin_class, this) as RadioGroup).apply {
            findViewById<View>(R.id.searchFormEconomyRadio).setOnClickListener(
                CabinClassClickListener(this@SearchFormCabinClassSelection, 0)
            )
            findViewById<View>(R.id.searchFormPremiumEconomyRadio).setOnClickListener(
                CabinClassClickListener(this@SearchFormCabinClassSelection, 1)
            )
            findViewById<View>(R.id.searchFormBusinessRadio).setOnClickListener(
                CabinClassClickListener(this@SearchFormCabinClassSelection, 2)
            )
            findViewById<View>(R.id.searchFormFirstRadio).setOnClickListener(
                CabinClassClickListener(this@SearchFormCabinClassSelection, 3)
            )
        }
    }

    override fun onChanged(data: Int?) {
        // A null value, or any code outside 0 to 3, leaves the current check unchanged; for
        // example, 2 checks the business radio.
        data?.let {
            when (it) {
                0 -> radioGroup.check(R.id.searchFormEconomyRadio)
                1 -> radioGroup.check(R.id.searchFormPremiumEconomyRadio)
                2 -> radioGroup.check(R.id.searchFormBusinessRadio)
                3 -> radioGroup.check(R.id.searchFormFirstRadio)
            }
        }
    }

    companion object {
        /** The view's stability flag, read by the listeners that call into it. */
        @JvmField val stable = 0
        /**
         * Marked const, so the value is inlined where it is used, unlike stable, which stays a
         * static field.
         */
        const val DEFAULT_VALUE = 0
    }
}

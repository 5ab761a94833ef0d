/*
 * A radio group of four cabin classes that reports taps to four separate listeners and shows a
 * cabin-class index it observes. Clicks go out through the lateinit listeners. The selection comes
 * back in through onChanged, which checks the matching radio button.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import de.zalmebex.android.flight.R
import search.SearchFormViewModel
import searchform.SearchFormCallbacks
import searchform.SearchFormHandler
import searchform.SearchFormListener

class CabinClassSelection : RadioGroup, Observer<Int?> {

    val classGroup: RadioGroup

    /**
     * All four listeners must be assigned before the first tap, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var economyListener: SearchFormCallbacks
    lateinit var premiumEconomyListener: SearchFormListener
    lateinit var businessListener: SearchFormHandler
    lateinit var firstClassListener: SearchFormViewModel

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = View.inflate(context, R.layout.flight_searchform_passengers_cabinclassselection, this)
        // View.inflate with this as the root returns the root, so classGroup is this same view.
        classGroup = view as RadioGroup
        view.findViewById<View>(R.id.flight_searchform_passengers_economy)
            .setOnClickListener { economyListener.onCabinClassEconomySelected() }
        view.findViewById<View>(R.id.flight_searchform_passengers_premium_economy)
            .setOnClickListener { premiumEconomyListener.onCabinClassPremiumEconomySelected() }
        view.findViewById<View>(R.id.flight_searchform_passengers_business)
            .setOnClickListener { businessListener.onCabinClassBusinessSelected() }
        view.findViewById<View>(R.id.flight_searchform_passengers_firstclass)
            .setOnClickListener { firstClassListener.onCabinClassFirstClassSelected() }
    }

    override fun onChanged(value: Int?) {
        value?.let {
            // Indexes 0 to 3 run from economy to first class, e.g. 2 checks business. Null or any
            // other value leaves the current check unchanged.
            when (it) {
                0 -> classGroup.check(R.id.flight_searchform_passengers_economy)
                1 -> classGroup.check(R.id.flight_searchform_passengers_premium_economy)
                2 -> classGroup.check(R.id.flight_searchform_passengers_business)
                3 -> classGroup.check(R.id.flight_searchform_passengers_firstclass)
            }
        }
    }
}

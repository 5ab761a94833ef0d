/*
 * Shows three passenger counters for adults, children and infants, each with minus and plus
 * buttons whose clicks go to the matching listener. Counts flow back in through three inner
 * Observer classes, one per LiveData, which write the count text. Both the adults observer and the
 * infants observer tint the plus-infants button, so whichever emitted last decides its colour. The
 * listeners must be assigned before any button is tapped. The observers may only run after the
 * constructor has inflated the layout and set the views.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import de.zalmebex.android.flight.R
import search.AdultsState
import search.InfantsState
import search.SearchFormViewModel
import searchform.AdultsListener
import searchform.ChildrenListener
import searchform.SearchFormCallbacks
import searchform.SearchFormHandler
import searchform.SearchFormListener

class PassengerSelection : ConstraintLayout {

    lateinit var adultsCountView: TextView
    lateinit var childrenCountView: TextView
    lateinit var infantsCountView: TextView
    /**
     * Kept as a field because both AdultsObserver and InfantsObserver retint its icon.
     */
    lateinit var plusInfantsButton: Button

    lateinit var adultsListener: AdultsListener
    lateinit var childrenListener: ChildrenListener
    lateinit var infantsListener: SearchFormListener

    lateinit var passengerCounts: SearchFormViewModel
    lateinit var passengerStates: SearchFormHandler
    lateinit var passengerCallbacks: SearchFormCallbacks

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.flight_searchform_passengers_passengerselection, this).apply {
            findViewById<Button>(R.id.flight_searchform_passengers_minus_adults).setOnClickListener {
                adultsListener.onMinusAdultsClicked()
            }
            findViewById<Button>(R.id.flight_searchform_passengers_plus_adults).setOnClickListener {
                adultsListener.onPlusAdultsClicked()
            }
            adultsCountView = findViewById<TextView>(R.id.flight_searchform_passengers_num_adults)

            findViewById<Button>(R.id.flight_searchform_passengers_minus_children).setOnClickListener {
                childrenListener.onMinusChildClicked()
            }
            findViewById<Button>(R.id.flight_searchform_passengers_plus_children).setOnClickListener {
                childrenListener.onPlusChildClicked()
            }
            childrenCountView = findViewById<TextView>(R.id.flight_searchform_passengers_num_children)

            findViewById<Button>(R.id.flight_searchform_passengers_minus_infants).setOnClickListener {
                infantsListener.onMinusInfantClicked()
            }
            // The observers cast this view to MaterialButton, so the layout must declare it as
            // one, or they throw ClassCastException.
            plusInfantsButton = findViewById<Button>(R.id.flight_searchform_passengers_plus_infants).apply {
                setOnClickListener {
                    infantsListener.onPlusInfantClicked()
                }
            }

            infantsCountView = findViewById<TextView>(R.id.flight_searchform_passengers_num_infants)
        }
    }

    /**
     * Inner class, so it can reach the count views and context of the enclosing view; register one
     * instance on the adults LiveData.
     */
    inner class AdultsObserver : Observer<AdultsState> {
        override fun onChanged(value: AdultsState) {
            adultsCountView.text = value.count.toString()
            // the adult count also decides the tint of the plus-infants button
            val color = if (value.count >= value.limit) {
                ContextCompat.getColor(context, R.color.orange)
            } else {
                ContextCompat.getColor(context, R.color.button_gray_light)
            }
            (plusInfantsButton as MaterialButton).iconTint = ColorStateList.valueOf(color)
        }
    }

    /**
     * Accepts any Number and truncates it with toInt, so 2.7 would show as 2.
     */
    inner class ChildrenObserver : Observer<Number> {
        override fun onChanged(value: Number) {
            childrenCountView.text = value.toInt().toString()
        }
    }

    inner class InfantsObserver : Observer<InfantsState> {
        override fun onChanged(value: InfantsState) {
            infantsCountView.text = value.count.toString()
            // Orange while more infants can be added, light grey otherwise, replacing any tint the
            // adults observer set.
            val color = if (value.canAddMore) {
                ContextCompat.getColor(context, R.color.orange)
            } else {
                ContextCompat.getColor(context, R.color.button_gray_light)
            }
            (plusInfantsButton as MaterialButton).iconTint = ColorStateList.valueOf(color)
        }
    }
}

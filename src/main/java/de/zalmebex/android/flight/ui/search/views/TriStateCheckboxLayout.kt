/*
 * Pairs a TriStateCheckbox with a label. Three setters put the checkbox into the checked,
 * unchecked or indeterminate state and rewrite the label to match. Clicks anywhere on the inflated
 * root go to a ClickDispatcher created with code 23, and getState reads the state back from the
 * checkbox rather than the label.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.click.ClickDispatcher
import de.zalmebex.android.core.ui.common.checkboxes.CheckState as CheckboxState
import de.zalmebex.android.core.ui.common.checkboxes.TriStateCheckbox
import de.zalmebex.android.flight.R

/**
 * Class responsible for presenting three-state cross button.
 */
class TriStateCheckboxLayout(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) {

    // Three-state cross button (visual) element
    val checkbox: TriStateCheckbox
    val label: TextView
    var doOnCheckAll: Runnable? = null
    var doOnUncheckAll: Runnable? = null

    init {
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.tri_state_checkbox, this)
        checkbox = rootView.findViewById(R.id.tri_state_check_box)
        label = rootView.findViewById(R.id.tri_state_label)


        rootView.setOnClickListener(ClickDispatcher(this, 23))
    }



    /**
     * Checked is the only state whose label offers unselect-all. updateButton runs only after
     * isChecked, isSelected and state have all been set.
     */
    fun setStateChecked() {
        checkbox.apply {
            isChecked = true
            isSelected = true
            state = CheckboxState.CHECKED
            updateButton()
        }.also {
            label.text = context.getString(R.string.view_filter_crossbox_unselect_all)
        }
    }

    fun setStateUnchecked() {
        checkbox.apply {
            isChecked = false
            isSelected = false
            state = CheckboxState.UNCHECKED
            updateButton()
        }.also {
            label.text = context.getString(R.string.view_filter_crossbox_select_all)
        }
    }

    /**
     * Indeterminate sets isChecked and isSelected to true just as the checked state does, so state
     * is the only field that tells them apart. The label still offers select-all.
     */
    fun setStateIndeterminate() {
        checkbox.apply {
            isChecked = true
            isSelected = true
            state = CheckboxState.INDETERMINATE
            updateButton()
        }.also {
            label.text = context.getString(R.string.view_filter_crossbox_select_all)
        }
    }



    fun getState(): CheckboxState {
        return checkbox.state
    }


}

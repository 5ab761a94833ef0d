/*
 * A Material checkbox that keeps its own CheckState beside the platform checked flag and shows one
 * drawable per state. Its built-in listener moves the state to CHECKED or UNCHECKED as the user
 * toggles. setChecked and setUnchecked update the flag, selection, state and icon together, then
 * run the caller's action.
 */
package de.zalmebex.android.core.ui.common.checkboxes

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import de.zalmebex.android.core.ui.common.checkboxes.CheckState
import com.google.android.material.checkbox.MaterialCheckBox
import de.zalmebex.android.core.ui.R

class TriStateCheckbox(context: Context, attrs: AttributeSet) :
    MaterialCheckBox(context, attrs) {

    private companion object {

        // default check index
        const val DEFAULT_INDEX = 0
    }

    // default check state
    var state: CheckState = CheckState.CHECKED

    /**
     * state is declared above this block, so it already holds CHECKED when updateButton reads it
     * here.
     */
    init {
        updateButton()

        // listener set at start-up only here
        setOnCheckedChangeListener { _, isChecked ->

            if (isChecked) setChecked {
            } else if (state == CheckState.CHECKED) {
                // Unchecking while state is INDETERMINATE or already UNCHECKED leaves state as it
                // is.
                setUnchecked {
                }
            }
        }
    }

    fun updateButton() {
        val buttonId: Int = when (state) {
            CheckState.CHECKED -> R.drawable.ic_checked_24dp
            CheckState.INDETERMINATE -> R.drawable.ic_indeterminate_24dp
            CheckState.UNCHECKED -> R.drawable.ic_unchecked_24dp
        }

        buttonTintList = ContextCompat.getColorStateList(context, R.color.controls_material)
        setButtonDrawable(buttonId)
    }

    fun setChecked(action: () -> Unit) {
        isChecked = true
        isSelected = true
        state = CheckState.CHECKED
        updateButton()
        action()
    }

    fun setUnchecked(action: () -> Unit) {
        isChecked = false
        isSelected = false
        state = CheckState.UNCHECKED
        updateButton()
        action()
    }
}

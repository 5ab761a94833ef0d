package de.zalmebex.android.flight.ui.common

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.checkbox.MaterialCheckBox
import de.zalmebex.android.flight.R

/**
 * A Checkbox which can have three states: checked | unchecked | indeterminate
 */
class TriStateCheckbox(context: Context, attrs: AttributeSet) : MaterialCheckBox(context, attrs) {

    var state: CheckState = CheckState.CHECKED
        private set

    init {
        // This matches the initial CHECKED state. It runs before the listener is attached, so
        // the listener never sees it.
        isChecked = true
        updateButtonDrawable()
        setOnCheckedChangeListener { _, isChecked -> if (isChecked) setChecked {} else setUnchecked {} }
    }

    /**
     * The drawable depends only on state, not on isChecked.
     */
    fun updateButtonDrawable() {
        val resId = when (state) {
            CheckState.CHECKED -> R.drawable.ic_check_box_black_24dp
            CheckState.UNCHECKED -> R.drawable.ic_check_box_outline_blank_black_24dp
            CheckState.INDETERMINATE -> R.drawable.ic_indeterminate_check_box_black_24dp
        }
        setButtonDrawable(resId)
    }

    /**
     * State, isChecked and drawable change before action runs, so action sees the new state.
     */
    fun setChecked(action: () -> Unit) {
        isChecked = true
        state = CheckState.CHECKED
        updateButtonDrawable()
        action.invoke()
    }

    fun setUnchecked(action: () -> Unit) {
        isChecked = false
        state = CheckState.UNCHECKED
        updateButtonDrawable()
        action.invoke()
    }

    enum class CheckState { CHECKED, UNCHECKED, INDETERMINATE }

}

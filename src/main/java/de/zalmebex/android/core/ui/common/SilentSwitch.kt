package de.zalmebex.android.core.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * A [SwitchMaterial] that allows to be updated silently, without executing its [OnCheckedChangeListener].
 *
 * It saves the user defined listener and re-sets it internally when needed, after first setting the listener to null.
 *
 * To set a listener simply call the overridden [setOnCheckedChangeListener] as usual.
 * To update this switch (its checked state) silently call [setCheckedSilently]
 */
internal class SilentSwitch(context: Context, attrs: AttributeSet?) : SwitchMaterial(context, attrs) {

    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    fun setCheckedSilently(newValue: Boolean) {
        // Skipped when the value is unchanged, since no listener would fire anyway.
        if (isChecked != newValue) {
            // The listener is detached only for this assignment, then restored from
            // checkedChangeListener.
            super.setOnCheckedChangeListener(null)
            isChecked = newValue
            super.setOnCheckedChangeListener(checkedChangeListener)
        }
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        // Kept so setCheckedSilently can re-attach it. Passing null clears both the saved copy and
        // the active listener.
        checkedChangeListener = listener
        super.setOnCheckedChangeListener(listener)
    }
}

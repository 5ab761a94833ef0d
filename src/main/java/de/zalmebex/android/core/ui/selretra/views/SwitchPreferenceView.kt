package de.zalmebex.android.core.ui.selretra.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import de.zalmebex.android.core.ui.common.SilentSwitch
import de.zalmebex.android.core.ui.R

/**
 * Displays a label and a text for a preference along with a switch.
 *
 * @param context The [Context] where this view lives on.
 * @param attrs The attribute set with attributes for the preference
 */
class SwitchPreferenceView(context: Context, attrs: AttributeSet?)
    : LinearLayout(context, attrs) {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private val preferenceSwitch: SilentSwitch

    init {
        // With this as root, the inflated layout is attached as this view's children.
        val layout = inflate(context, R.layout.my_zalmebex_settings_element, this)

        // Reads title and description from the XML attributes. A missing attribute yields empty
        // text, not null.
        val (label, description) = context.theme
            .obtainStyledAttributes(attrs, R.styleable.SwitchPreferenceView, 0, 0)
            .let { preferenceAttributes ->
                try {
                    Pair(
                        preferenceAttributes.getString(R.styleable.SwitchPreferenceView_switchPreferenceTitle) ?: "",
                        preferenceAttributes.getString(R.styleable.SwitchPreferenceView_switchPreferenceDescription) ?: ""
                    )
                }
                finally {
                    // In finally, so the TypedArray is recycled even if reading an attribute
                    // throws.
                    preferenceAttributes.recycle()
                }
            }

        layout.findViewById<TextView>(R.id.title).text = label
        layout.findViewById<TextView>(R.id.description).text = description

        preferenceSwitch = layout.findViewById(R.id.settingsSwitch)
    }

    fun setChecked(value: Boolean) {
        preferenceSwitch.setChecked(value)
    }

    fun setCheckedSilently(isChecked: Boolean) {
        preferenceSwitch.setCheckedSilently(isChecked)
    }

    /**
     * Registers a listener for the switch. The boolean represents the the current state of the switch.
     *
     * @param listener A function taking the current state of the switch and returning nothing.
     */
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        // Drops the CompoundButton argument and passes only the new checked state.
        preferenceSwitch.setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }
    }
}

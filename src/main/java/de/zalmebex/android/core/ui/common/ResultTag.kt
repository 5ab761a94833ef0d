/*
 * Labels a search result with a type name, optionally marked as a package; each property setter
 * restyles the label.
 */
package de.zalmebex.android.core.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.zalmebex.android.core.ui.R

class ResultTag : LinearLayout {

    var isPackage: Boolean = false
        set(value) {
            field = value
            updateAppearance()
        }

    /**
     * Initializers assign the field without calling the setter, so the label keeps its layout text
     * until a property is set.
     */
    var typeName: String = context.getString(R.string.hotels_hotel)
        set(value) {
            field = value
            updateAppearance()
        }
    private val label: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        label = View.inflate(context, R.layout.result_tag_view, this)
            .findViewById(R.id.result_tag_label)
    }

    /**
     * Package mode uses the package background and formats typeName into the package string;
     * otherwise plain background and bare typeName.
     */
    private fun updateAppearance() {
        if (isPackage) {
            label.background = ContextCompat.getDrawable(context, R.drawable.background_result_tag_package)
            label.text = context.getString(R.string.hotels_include_package, typeName)
        } else {
            label.background = ContextCompat.getDrawable(context, R.drawable.background_result_tag)
            label.text = typeName
        }
    }
}

/*
 * Compound view that inflates the stars layout, a text and an icon, into itself when created from
 * XML attributes.
 */
package de.zalmebex.android.core.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import de.zalmebex.android.core.ui.R

class StarsView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout's children are attached directly to this LinearLayout.
        View.inflate(context, R.layout.layout_stars_view, this).apply {
            val starsText = this.findViewById<TextView>(R.id.stars_text)
            val starsIcon = this.findViewById<ImageView>(R.id.stars_icon)
        }
    }
}

/*
 * Compound view that inflates the shop rating layout into itself; it has only the two-argument
 * constructor used when inflating from XML.
 */
package de.zalmebex.android.core.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import de.zalmebex.android.core.ui.R

class RatingView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // View.inflate with this as root attaches the layout's children to this view.
        View.inflate(context, R.layout.item_shop_rating, this).apply {
            this.findViewById<TextView>(R.id.offer_rating_text)
            this.findViewById<TextView>(R.id.offer_shop_rating_count)
            this.findViewById<ImageView>(R.id.offer_rating_icon)
        }
    }
}

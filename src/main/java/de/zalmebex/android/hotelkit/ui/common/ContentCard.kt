/*
 * Inflates the content_card layout straight into this LinearLayout and keeps handles to its
 * header, content container, details button and details text, so callers fill the card through
 * these fields.
 */
package de.zalmebex.android.hotelkit.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import de.zalmebex.android.flight.R

class ContentCard @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    var header: TextView
    var content: LinearLayout
    var detailsButton: Button
    var details: TextView

    init {
        // Passing this as the root attaches the inflated children to the card, so the lookups
        // below search the card itself; the fields are non-null and have no initializer, so they
        // must be set here.
        val view = View.inflate(context, R.layout.content_card, this)
        header = view.findViewById(R.id.header)
        content = view.findViewById(R.id.content)
        detailsButton = view.findViewById(R.id.detailsButton)
        details = view.findViewById(R.id.text)
    }
}

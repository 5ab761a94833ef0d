/*
 * Shows a one-line filter preview whose label text and color depend on the second element of a
 * pair; the first element is never read here.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import chart.ChartBarViewHolder
import de.zalmebex.android.core.ui.common.checkboxes.CheckState as PreviewKind
import de.zalmebex.android.flight.R

open class FilterPreviewSimple(context: Context, attrs: AttributeSet) : FilterPreview(context, attrs) {
    final fun bind(pair: Any) {
        // A value that is not a Pair throws ClassCastException here. The element types are not
        // checked, so a wrong second value just matches no branch below.
        bindPair(pair as Pair<PreviewKind, Any?>)
    }

    final override fun bindPair(pair: Pair<PreviewKind, Any?>) {
        val text = findViewById<TextView>(R.id.tvLabel)

        // HIGHEST gets the disabled color with label1, and DEFAULT and CUSTOM share the dark color
        // with label2. Any other value leaves the label as it was.
        when (pair.second) {
            ChartBarViewHolder.HIGHEST -> {
                text.setTextColor(ContextCompat.getColor(context, R.color.button_disabled_color))
                text.text = label1
            }
            ChartBarViewHolder.DEFAULT,
            ChartBarViewHolder.CUSTOM -> {
                text.setTextColor(ContextCompat.getColor(context, R.color.cc_color_text_dark))
                text.text = label2
            }
        }
    }
}

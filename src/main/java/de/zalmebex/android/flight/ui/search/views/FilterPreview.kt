/*
 * Displays a tappable filter summary made of a title and a subtitle whose text and colour follow a
 * check state. The title, label1 and label2 are read from XML attributes when the view is built,
 * and label1 is shown first. Observed data arrives as a Pair of check state and payload and is
 * rendered by bindPair, which subclasses may override.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.ui.click.ClickDispatcher
import de.zalmebex.android.core.ui.common.checkboxes.CheckState as PreviewKind
import de.zalmebex.android.flight.R
import filter.adapter.ActionRunnable

open class FilterPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), Observer<Any?> {

    var label1: String? = null
    var label2: String? = null

    var formatter: ActionRunnable? = null

    init {
        // The TypedArray is recycled in finally, so it is released even if inflation or a lookup
        // throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.FilterPreview, 0, 0).apply {
            try {
                val title = getString(R.styleable.FilterPreview_title)
                label1 = getString(R.styleable.FilterPreview_label1)
                label2 = getString(R.styleable.FilterPreview_label2)

                val root = LayoutInflater.from(context).inflate(R.layout.view_filter_summary, this@FilterPreview)
                // The whole inflated summary is clickable and forwards clicks to a ClickDispatcher
                // built with this view and 18.
                root.setOnClickListener(ClickDispatcher(this@FilterPreview, 18))

                root.findViewById<TextView>(R.id.filterSummaryTitle).text = title
                root.findViewById<TextView>(R.id.filterSummarySubtitle).text = label1
            } finally {
                recycle()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(data: Any?) {
        // This is an unchecked cast: data must be a Pair. Its first element is matched against
        // PreviewKind, and the second is read only in the INDETERMINATE case.
        val previewData = data as Pair<PreviewKind, Any?>
        bindPair(previewData)
    }

    /**
     * Description: Helper method to Bind the Filter summary.
     * @param pair [Pair] of [PreviewKind] and [Any]
     */
    @Suppress("UNCHECKED_CAST")
    open fun bindPair(pair: Pair<PreviewKind, Any?>) {
        val summaryText = findViewById<TextView>(R.id.filterSummarySubtitle)

        when (pair.first) {
            PreviewKind.CHECKED -> {
                // CHECKED (nothing filtered out) is the only case that uses warm_grey and label1. Every other case uses
                // steel_grey.
                summaryText.setTextColor(ContextCompat.getColor(context, R.color.warm_grey))
                summaryText.text = label1
            }
            PreviewKind.UNCHECKED -> {
                summaryText.setTextColor(ContextCompat.getColor(context, R.color.steel_grey))
                summaryText.text = label2
            }
            PreviewKind.INDETERMINATE -> {
                // Throws if the payload is not a Set. An empty set falls back to label2.
                val value = pair.second as Set<String>
                val content = if (value.isEmpty()) {
                    summaryText.setTextColor(ContextCompat.getColor(context, R.color.steel_grey))

                    label2
                } else {
                    // Sorts the names and joins them with ", ", so a set of "b" and "a" becomes
                    // "a, b". reduce would throw on an empty set, and the isEmpty check above
                    // prevents that.
                    val content = value.sorted().reduce { acc: String, next: String -> "$acc, $next" }

                    summaryText.setTextColor(ContextCompat.getColor(context, R.color.steel_grey))

                    // Text longer than 55 characters is cut to its first 55 and followed by an
                    // ellipsis, so the subtitle is at most 56 characters.
                    if (content.length > 55) content.substring(0, 55) + "…" else content
                }

                summaryText.text = content
            }
        }
    }

    companion object {

        const val DEFAULT_VALUE: Int = 0
    }
}

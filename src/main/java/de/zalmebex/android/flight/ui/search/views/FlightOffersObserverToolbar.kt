/*
 * Updates two toolbar menu icons from observed bookmark and filter data. The filter icon reflects
 * the number of active filters, and the bookmark icon reflects whether the data is bookmarked. The
 * menu must already contain action_filters and action_bookmark when onChanged is first called.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import de.zalmebex.android.flight.R
import app.flight.results.BookmarkFilterData

open class FlightOffersObserverToolbar(
    context: Context,
    val attrs: AttributeSet?
) : Toolbar(
    context,
    attrs
), Observer<BookmarkFilterData> {

    /**
     * Declared final, so subclasses of this open toolbar cannot change how updates are applied.
     */
    final override fun onChanged(data: BookmarkFilterData) {
        val numberOfFilters = data.countFilters
        val isBookmarked = data.isBookmarked
        menu.findItem(R.id.action_filters).icon = ContextCompat.getDrawable(
            context,
            when (numberOfFilters) {
                // Counts 0 to 15 each have their own drawable. Any other value, including
                // negatives and counts of 16 or more, uses svg_ic_filter_16, so 20 filters show
                // the same icon as 16.
                0 -> R.drawable.svg_ic_filter_0
                1 -> R.drawable.svg_ic_filter_1
                2 -> R.drawable.svg_ic_filter_2
                3 -> R.drawable.svg_ic_filter_3
                4 -> R.drawable.svg_ic_filter_4
                5 -> R.drawable.svg_ic_filter_5
                6 -> R.drawable.svg_ic_filter_6
                7 -> R.drawable.svg_ic_filter_7
                8 -> R.drawable.svg_ic_filter_8
                9 -> R.drawable.svg_ic_filter_9
                10 -> R.drawable.svg_ic_filter_10
                11 -> R.drawable.svg_ic_filter_11
                12 -> R.drawable.svg_ic_filter_12
                13 -> R.drawable.svg_ic_filter_13
                14 -> R.drawable.svg_ic_filter_14
                15 -> R.drawable.svg_ic_filter_15
                else -> R.drawable.svg_ic_filter_16
            }
        )

        menu.findItem(R.id.action_bookmark).icon = ContextCompat.getDrawable(
            context,
            when (isBookmarked) {
                true -> R.drawable.ic_bookmark_1
                false -> R.drawable.ic_bookmark_outline
            }
        )
    }
}

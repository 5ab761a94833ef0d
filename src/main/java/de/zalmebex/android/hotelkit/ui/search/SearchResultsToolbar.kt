/*
 * Observes Data and swaps the toolbar's filter menu icon for one that reflects how many filters
 * are active.
 */
package de.zalmebex.android.hotelkit.ui.search

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import de.zalmebex.android.flight.R

class SearchResultsToolbar : Toolbar, Observer<SearchResultsToolbar.Data> {

    val attrs: AttributeSet?

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
    }

    override fun onChanged(data: Data) {
        // Counts 0 through 15 map to the plain or a numbered filter icon; any other value, such as
        // 16 or a negative count, gets the badge icon.
        val filterIcon: Int = when (data.countFilters) {
            0 -> R.drawable.ic_filter
            1 -> R.drawable.ic_filter_1
            2 -> R.drawable.ic_filter_2
            3 -> R.drawable.ic_filter_3
            4 -> R.drawable.ic_filter_4
            5 -> R.drawable.ic_filter_5
            6 -> R.drawable.ic_filter_6
            7 -> R.drawable.ic_filter_7
            8 -> R.drawable.ic_filter_8
            9 -> R.drawable.ic_filter_9
            10 -> R.drawable.ic_filter_10
            11 -> R.drawable.ic_filter_11
            12 -> R.drawable.ic_filter_12
            13 -> R.drawable.ic_filter_13
            14 -> R.drawable.ic_filter_14
            15 -> R.drawable.ic_filter_15
            else -> R.drawable.ic_notification_badge
        }
        // A menu containing the filter item must already be inflated, because findItem returns
        // null if the item is missing.
        menu.findItem(R.id.filter).icon = AppCompatResources.getDrawable(context, filterIcon)
    }

    data class Data(val countFilters: Int)
}

/*
 * Airline filter list that swaps a placeholder title for a localized string and appends two empty
 * entries before handing the items to FilterListView.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import de.zalmebex.android.flight.R
import app.flight.results.FilterListViewItem
import app.flight.results.FilterListViewItemEmpty

/**
 * List of airlines for filtering.
 */
class FilterAirlinesListView : FilterListView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

    override fun localizeTitle(context: Context, originalTitle: String): String {
        // Only the exact string "noname" is replaced; any other title, including an empty one, is
        // returned unchanged.
        return if (originalTitle == "noname") context.getString(R.string.share_with_label) else originalTitle
    }

    override fun submitItems(items: List<FilterListViewItem>) {
        // Copies into a new list so that the padding is never added to the caller's list.
        val airlines: MutableList<FilterListViewItem> = ArrayList()
        airlines.addAll(items)
        // Pad the list with two empty items
        for (i in 0..1) {
            airlines.add(FilterListViewItemEmpty.EMPTY)
        }
        super.submitItems(airlines)
    }

    override fun onChanged(data: Any?) {
        // Unchecked cast: a value that is not a List of FilterListViewItem, or null, makes this
        // throw instead of being ignored.
        submitItems(data as List<FilterListViewItem>)
    }
}

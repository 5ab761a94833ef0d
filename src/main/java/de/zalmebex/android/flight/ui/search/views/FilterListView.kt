/*
 * Shows filter options in a RecyclerView under a tri-state checkbox that reflects how many options
 * are enabled. Each observed list replaces the adapter's items and recomputes the checkbox state.
 * The checkbox's check-all and uncheck-all actions go to FilterListSelectionRunnable objects built
 * around this view. localizeName and localizeTitle return their input unchanged so that subclasses
 * can supply display text.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.consent.MultiPurposeHandler
import app.flight.results.FilterListAdapter
import app.flight.results.FilterListSelectionRunnable
import app.flight.results.FilterListViewItem
import app.flight.results.FilterListViewItemEmpty
import app.flight.results.FilterListViewItemTitle
import de.zalmebex.android.flight.R

open class FilterListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), Observer<Any?> {

    /**
     * The adapter is built around this view, and submitItems changes its items list in place.
     */
    @JvmField val adapter = FilterListAdapter(this)
    val checkboxLayout: TriStateCheckboxLayout

    @JvmField var listener: MultiPurposeHandler? = null

    /**
     * Description:
     * Does nothing and returns name unmodified but can be overridden
     */
    open fun localizeName(context: Context, originalName: String): String {
        return originalName
    }

    /**
     * Description:
     * Does nothing and returns name unmodified but can be overridden
     */
    open fun localizeTitle(context: Context, originalTitle: String): String {
        return originalTitle
    }

    init {
        val contentLayout = LayoutInflater.from(getContext())
            .inflate(R.layout.view_filter_list, this)
        contentLayout.findViewById<RecyclerView>(R.id.rvFilterList).adapter = adapter
        checkboxLayout = contentLayout.findViewById(R.id.carrierCheckboxLayout)

        // Index 0 is used for check-all and index 1 for uncheck-all; both runnables hold this
        // view.
        checkboxLayout.doOnCheckAll = FilterListSelectionRunnable(this, 0)
        checkboxLayout.doOnUncheckAll = FilterListSelectionRunnable(this, 1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(data: Any?) {
        // This is an unchecked cast: a value that is not a list throws here, while wrong element
        // types only fail when the items are read.
        submitItems(data as List<FilterListViewItem>)
    }

    /**
     * Description:
     * Updates the adapter List and checkboxLayout
     *
     * @param items FilterListViewItem
     */
    open fun submitItems(items: List<FilterListViewItem>) {
        adapter.run {
            this.items.apply {
                // Replaces the list wholesale, then pads it with four empty items after the real
                // ones before notifying the adapter.
                clear()
                addAll(items)
            }
            repeat(times = 4) {
                this.items.add(FilterListViewItemEmpty.EMPTY)
            }
            this.notifyDataSetChanged()
        }

        var allSelected = true
        var allUnselected = true

        // Title and empty rows are skipped, and each other row's enabled flag clears either
        // allUnselected or allSelected. Only the incoming items are scanned, not the padding added
        // above.
        items.forEach { listViewItem ->
            if (listViewItem !is FilterListViewItemTitle &&
                listViewItem !is FilterListViewItemEmpty
            ) {
                if (listViewItem.enabled) {
                    allUnselected = false
                } else {
                    allSelected = false
                }
            }
        }

        // For example, enabled flags of true and false give indeterminate, and all true gives
        // checked. An empty list leaves both flags true, and because allUnselected is tested first
        // the checkbox shows unchecked.
        val isIndeterminate = !allSelected && !allUnselected

        checkboxLayout.run {
            when {
                allUnselected -> setStateUnchecked()
                isIndeterminate -> setStateIndeterminate()
                else -> setStateChecked()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

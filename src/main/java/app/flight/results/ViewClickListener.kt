/*
 * A single click listener serves three roles, chosen by mode. Modes 0 and 1 handle airport filter
 * checkboxes in a FilterAirportsListView tied to a FilterListViewItem. The tab constructor fixes
 * mode 2, which switches tabs and then runs a callback. The private constructor stores the view
 * and the target untyped, and each branch casts them back. Both filter branches do nothing when
 * filterData is null. They hand the changed item to the adapter through dispatchData.
 */
package app.flight.results

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.checkbox.MaterialCheckBox
import app.tabs.TabSide
import de.zalmebex.android.core.ui.common.checkboxes.CheckState as CheckBoxState
import de.zalmebex.android.core.ui.common.tabs.TwoTabsView
import de.zalmebex.android.flight.ui.search.views.FilterAirportsListView

class ViewClickListener private constructor(
    private val mode: Int,
    private val view: LinearLayout,
    private val target: Any
) : View.OnClickListener {
    /**
     * Mode comes from the caller. Only 0 and 1 select the filter branches, and any other value
     * reaches the tab branch.
     */
    constructor(
        filterAirportsListView: FilterAirportsListView,
        filterListViewItem: FilterListViewItem,
        mode: Int
    ) : this(mode, filterAirportsListView, filterListViewItem)

    constructor(
        twoTabsView: TwoTabsView,
        onTabSelection: () -> Unit
    ) : this(2, twoTabsView, onTabSelection)

    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                val filterAirportsListView = view as FilterAirportsListView
                filterAirportsListView.filterData?.run {
                    val checkBox = v as MaterialCheckBox

                    // The loaded flag is set while an update runs and cleared at its end. A click
                    // that arrives while it is set only inverts the checkbox and skips the update.
                    if (filterAirportsListView.loaded) {
                        checkBox.isChecked = !checkBox.isChecked
                    } else {
                        filterAirportsListView.loaded = true
                        val item = target as FilterListViewItem
                        item.enabled = checkBox.isChecked
                        // isEnabled stays true only if every other departure and arrival item, and
                        // every stopover item, is enabled. For example, one disabled departure
                        // item with a different code makes it false.
                        var isEnabled = true
                        if (isEnabled) departureIataItems.forEach {
                            if (it.itemCode != item.itemCode && !it.enabled) isEnabled = false
                        }
                        if (isEnabled) arrivalIataItems.forEach {
                            if (it.itemCode != item.itemCode && !it.enabled) isEnabled = false
                        }
                        if (isEnabled) stopoverIatas?.forEach {
                            if (!it.enabled) isEnabled = false
                        }
                        filterAirportsListView.itemsAdapter?.apply {
                            // The flags passed are (true, false, false) when the clicked item and
                            // all the others are enabled, and (false, false, true) otherwise.
                            if (item.enabled && isEnabled)
                                dispatchData(this@run, item as FilterListViewItemAirport, true, false, false)
                            else
                                dispatchData(this@run, item as FilterListViewItemAirport, false, false, true)
                        }
                        filterAirportsListView.loaded = false
                    }
                }
            }
            1 -> {
                val filterAirportsListView = view as FilterAirportsListView
                filterAirportsListView.filterData?.run {
                    val checkBox = v as MaterialCheckBox

                    // The checked state is copied to the item and to any stopover with the same
                    // itemCode, so the stopover list matches the clicked item.
                    val item = checkBox.isChecked.let {
                        (target as FilterListViewItem).run {
                            enabled = it
                            stopoverIatas?.forEach { stopoverIata ->
                                if (itemCode == stopoverIata.itemCode)
                                    stopoverIata.enabled = enabled
                            }
                            this
                        }
                    }
                    filterAirportsListView.itemsAdapter?.apply {
                        dispatchData(this@run, item as FilterListViewItemAirport, false, false, true)
                    }

                    // The check-all control moves on from its current state. If it is checked and
                    // this item was disabled, or unchecked and this item was enabled, it becomes
                    // indeterminate.
                    filterAirportsListView.checkAllLayout.apply {
                        when (getState()) {
                            CheckBoxState.CHECKED -> {
                                if (!item.enabled) setStateIndeterminate()
                            }

                            CheckBoxState.UNCHECKED -> {
                                if (item.enabled) setStateIndeterminate()
                            }

                            CheckBoxState.INDETERMINATE -> {
                                // For example, stopovers [on, on] give checked, [off, off] give
                                // unchecked and [on, off] give indeterminate. An empty or null
                                // list leaves both flags true and gives checked.
                                var allEnabled = true
                                var allDisabled = true
                                stopoverIatas?.forEach {stopoverIata ->
                                    if (allEnabled) allEnabled = stopoverIata.enabled
                                    if (allDisabled) allDisabled = !stopoverIata.enabled
                                }
                                when {
                                    allEnabled -> setStateChecked()
                                    allDisabled -> setStateUnchecked()
                                    else -> setStateIndeterminate()
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val twoTabsView = view as TwoTabsView
                // A click on any view other than tab1 activates the right tab. The callback runs
                // only after setActive.
                if (v == twoTabsView.tab1) {
                    twoTabsView.setActive(TabSide.LEFT)
                } else {
                    twoTabsView.setActive(TabSide.RIGHT)
                }
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }
        }
    }
}

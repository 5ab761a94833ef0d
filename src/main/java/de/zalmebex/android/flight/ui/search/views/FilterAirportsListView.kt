/*
 * Shows departure, arrival and stopover airports in three RecyclerViews and a tri-state check-all
 * control for the stopovers. The constructor inflates the layout, wires one adapter to each list
 * and installs the check-all and uncheck-all callbacks. As an Observer, onChanged receives
 * FilterListAirportViewData, keeps it in filterData, fills the three adapters and sets the
 * tri-state control from the stopovers' enabled flags. Both checkAllLayout and the adapters are
 * set in the constructor, so onChanged can only work after construction has finished.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarDataPresenter
import de.zalmebex.android.flight.R
import app.flight.results.AirportSelectionRunnable
import app.flight.results.FilterAirportsAdapter
import app.flight.results.FilterListAirportViewData
import app.flight.results.FilterListViewItem

/**
 * Lists of departure, arrival and stopover airports for filtering.
 */
class FilterAirportsListView : LinearLayout, Observer<Any> {

    /**
     * Holds the last value received by onChanged; null until the first update.
     */
    var filterData: FilterListAirportViewData? = null
    var loaded = false
    var itemsAdapter: CalendarDataPresenter? = null
    private val fromAdapter = FilterAirportsAdapter(this, false, false)
    private val toAdapter = FilterAirportsAdapter(this, false, false)
    @JvmField val combinedAdapter = FilterAirportsAdapter(this, true, true)
    val checkAllLayout: TriStateCheckboxLayout

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = LayoutInflater.from(getContext())
        // Inflating with this view as the parent attaches the layout's children directly to this
        // LinearLayout.
        val root: View = inflater.inflate(R.layout.view_filter_airport_list, this)

        run {
            (root.findViewById<View>(R.id.from_title) as TextView)
                .setText(getContext().getString(R.string.filter_airports_from_header))
            val fromAirportsRecyclerView = root.findViewById<RecyclerView>(R.id.from_airport_recycler_view)
            fromAirportsRecyclerView.adapter = fromAdapter
        };

        run {
            (root.findViewById<View>(R.id.to_title) as TextView)
                .setText(getContext().getString(R.string.filter_airports_to_header))
            val toAirportsRecyclerView = root.findViewById<RecyclerView>(R.id.to_airport_recycler_view)
            toAirportsRecyclerView.adapter = toAdapter
        };

        run {
            val title = root.findViewById<TextView>(R.id.combined_title)
            title.text = getContext().getString(R.string.filter_stopovers_header)

            val combinedAirportsRecyclerView = root.findViewById<RecyclerView>(R.id.combined_airport_recycler_view)
            combinedAirportsRecyclerView.adapter = combinedAdapter
        };

        // Assigned last in the constructor; onChanged needs it for the tri-state update.
        checkAllLayout = root.findViewById(R.id.check_all_layout)
        checkAllLayout.doOnCheckAll = AirportSelectionRunnable(this, 0)
        checkAllLayout.doOnUncheckAll = AirportSelectionRunnable(this, 1)
    }

    /**
     * Casts without checking, so any other type passed in throws a ClassCastException.
     */
    override fun onChanged(data: Any) {
        filterData = data as FilterListAirportViewData

        // May be null; in that case the stopover adapter and the check-all state keep whatever
        // they showed before.
        val stopovers = filterData!!.stopoverIatas
        val departures = filterData!!.departureIataItems
        val resultDeparture: MutableList<FilterListViewItem> = ArrayList()
        // A single airport is shown collapsed
        if (departures.size == 1) {
            val item: FilterListViewItem = departures.iterator().next() as FilterListViewItem
            // Changes the item inside filterData in place, so it also stays collapsed for any
            // other reader of the same data.
            item.expanded = false
            resultDeparture.add(item)
        } else {
            for (item in departures) {
                resultDeparture.add(item as FilterListViewItem)
            }
        }
        fromAdapter.setItems(resultDeparture)

        val resultArrivals: MutableList<FilterListViewItem> = ArrayList()
        val arrivals = filterData!!.arrivalIataItems
        // Same rule as for departures: a single arrival airport is shown collapsed.
        if (arrivals.size == 1) {
            val item: FilterListViewItem = arrivals.iterator().next() as FilterListViewItem
            item.expanded = false
            resultArrivals.add(item)
        } else {
            for (item in arrivals) {
                resultArrivals.add(item as FilterListViewItem)
            }
        }
        toAdapter.setItems(resultArrivals)

        if (stopovers != null) {
            val resultStopovers: MutableList<FilterListViewItem> = ArrayList()
            // Both flags start true and each item clears one of them. Enabled flags [true, false]
            // clear both and give the indeterminate state, [true, true] leave only areAllChecked
            // and give the checked state, and an empty list leaves both true.
            var areAllUnchecked = true
            var areAllChecked = true
            for (item in stopovers) {
                resultStopovers.add(item as FilterListViewItem)

                if (item.enabled) {
                    areAllUnchecked = false
                } else {
                    areAllChecked = false
                }
            }

            when {
                // areAllUnchecked is tested first, so an empty stopover list, where both flags are
                // still true, shows as unchecked rather than checked.
                areAllUnchecked -> checkAllLayout.setStateUnchecked()
                areAllChecked -> checkAllLayout.setStateChecked()
                else -> checkAllLayout.setStateIndeterminate()
            }

            combinedAdapter.setItems(resultStopovers)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * A FrameLayout that hosts a RecyclerView bound to WatchlistFlightsAdapter. As an Observer it
 * rebuilds the adapter's items on each new list, appends two NullWatchlistFlightItem rows, clears
 * the selection and updates the plural title. displayedFlights reads the flights back out of those
 * adapter items.
 */
package de.zalmebex.android.flight.ui.watchlist.flights

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.models.Flight
import app.watchlist.FlightItem
import app.watchlist.NullWatchlistFlightItem
import app.watchlist.WatchlistFlightItem
import app.watchlist.WatchlistFlightsAdapter
import app.watchlist.WatchlistFlightsViewListener

class WatchlistFlightsView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), Observer<List<FlightItem>> {

    var watchlistFlightsViewListener: WatchlistFlightsViewListener? = null

    @Suppress("PrivatePropertyName")
    fun getFlightRowType() = 1

    @Suppress("PrivatePropertyName")
    fun getLoadingRowType() = 2

    @Suppress("PrivatePropertyName")
    fun getEmptyRowType() = 3
    
    /**
     * This set is emptied on every new list, so a selection never carries over from one update to
     * the next.
     */
    private val selectedFlights = mutableSetOf<Any>()

    /**
     * Property initializers run in declaration order before the init block, so adapter is already
     * built when init assigns it.
     */
    private val adapter = WatchlistFlightsAdapter(this, context)

    init {
        val li = LayoutInflater.from(getContext())
        li.inflate(R.layout.watchlist_flights_view, this)
        val listView: RecyclerView = findViewById(R.id.watchlist_flights_list_view)
        listView.adapter = adapter
    }

    override fun onChanged(flights: List<FlightItem>) {
        adapter.run {
            items.run {
                clear()
                addAll(flights)
                // A list of n flights becomes n+2 rows; for example, 3 flights give 5 rows.
                repeat(2) {
                    add(NullWatchlistFlightItem.INSTANCE)
                }
            }
            flightsView.selectedFlights.clear()
            // A full rebind is used because the item list was replaced wholesale.
            notifyDataSetChanged()
        }

        findViewById<TextView>(R.id.watchlist_flights_title).run {
            // The quantity is flights.size, which leaves out the two appended rows. Three flights
            // select the plural form for 3, and an empty list still shows the title with 0.
            text = resources.getQuantityString(R.plurals.watchlist_flights_title, flights.size, flights.size)
        }
    }

    /**
     * This is recomputed from the adapter items on each access. Entries that are not a FlightItem,
     * or whose flight is null, are skipped.
     */
    val displayedFlights: List<Flight> get() = adapter.items.mapNotNull { (it as? FlightItem)?.flight }
    
}

/*
 * A layout that observes watchlist items and lists them through WatchlistSearchesAdapter, followed
 * by two add-search entries, with a count of saved searches. Each new data set clears the current
 * selection.
 */
package de.zalmebex.android.flight.ui.watchlist.searches

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.AddSearchItem
import app.bookmark.FlightItemBase
import app.bookmark.WatchlistListener
import app.bookmark.WatchlistSearchItem
import app.bookmark.WatchlistSearchesAdapter
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.models.Search

class WatchlistSearchesView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), Observer<List<FlightItemBase>> {
    var watchlistSearchesViewListener: WatchlistListener? = null
    
    /**
     * Keeps insertion order and holds no duplicates by equals.
     */
    val selectedSearches = LinkedHashSet<Search>()

    private val adapter: WatchlistSearchesAdapter = WatchlistSearchesAdapter(this)

    override fun onChanged(data: List<FlightItemBase>) {
        val items = adapter.items
        items.clear()
        items.addAll(data)
        
        // Two add-search entries follow the saved searches
        repeat(2) { items.add(AddSearchItem) }
        
        // The selection is dropped on every update, so it never carries over to a new data set.
        adapter.searchesView.selectedSearches.clear()
        adapter.notifyDataSetChanged()
        
        val searchesNumber = findViewById<TextView>(R.id.searches_number)
        // The count uses data.size, so the two add-search entries are not counted.
        searchesNumber.text = resources.getQuantityString(R.plurals.search_number,
            data.size,
            data.size)
    }
    
    init {
        LayoutInflater.from(context).inflate(R.layout.merge_searches_watchlist, this)
        val searchesListView: RecyclerView =
            findViewById(R.id.searches_list)
        searchesListView.adapter = adapter
    }
    
    fun getDisplayedSearches(): List<Search> {
        // Only WatchlistSearchItem rows contribute, and the add-search entries are skipped.
        return adapter.items
            .mapNotNull { if (it is WatchlistSearchItem) it.originalSearch else null }
    }
}

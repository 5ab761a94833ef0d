package app.ui

import androidx.appcompat.widget.SearchView
import de.zalmebex.android.flight.ui.suggester.SuggesterFragment

/**
 * Query listener of the suggester's arrival field (kind 17): while the field has focus, each change of
 * its text reloads the suggestions, as ListenerAdapter does for the departure field.
 */
class SecondaryViewHolder(private val fragment: SuggesterFragment, private val kind: Int) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        if (fragment.arrival.hasFocus()) {
            fragment.loadNearbySuggestions(newText, fragment.suggestions, !fragment.searchState.launchedFromHotelPackage, null)
        }
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean = false
}

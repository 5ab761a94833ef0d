/*
 * Hands the given search to the form view model, which loads it and navigates.
 */
package app.flight.search

import android.content.Context
import de.zalmebex.android.flight.ui.search.models.Search

class SearchFormStarter(
    private val owner: FlightSearchFormViewModel,
    private val context: Context,
    private val search: Search,
) {
    suspend fun start() {
        owner.loadAndNavigate(context, search)
    }
}

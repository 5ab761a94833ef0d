/*
 * Saves a search to this store through LatLngUtils, paired with a filter map built from null.
 */
package app.flight.search

import app.storage.SearchStore
import constraints.FilterMap
import de.zalmebex.android.flight.ui.search.models.Search

internal suspend fun SearchStore.persistSearch(search: Search): Any? {
    val emptyFilter = FilterMap(null)
    return LatLngUtils.saveSearch(this, search, emptyFilter)
}

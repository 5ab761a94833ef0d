/*
 * Counts the flights that the search DAO finds for a Search. hasNoResults is true only when that
 * count is zero.
 */
package app.search2

import app.search.SearchRepository
import de.zalmebex.android.flight.ui.search.models.Search

class SearchResultChecker(val facade: SearchRepository, val builder: Any?) {

    suspend fun countSearchResults(search: Search): Int {
        val searchDao = facade.getSearchDao()
        // The result is cast to List<*>, and only its size is used.
        val results = searchDao.searchFlights(search) as List<*>

      return results.size
    }

    suspend fun hasNoResults(search: Search): Boolean {
        val count = countSearchResults(search)
        return count == 0
    }


}

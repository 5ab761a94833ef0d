/*
 * Stores the given filter map as the filter state, then reports the result count computed from
 * that stored state.
 */
package app.flight.search

import android.content.Context
import constraints.FilterMap

class ResultSubmitter(
    private val repository: FlightResultListViewModel,
    private val state: FilterMap,
    private val context: Context,
) {
    suspend fun run() {
        repository.filterState.value = state
        repository.reportResultCount(context, repository.filterState.value!!, null)
    }
}

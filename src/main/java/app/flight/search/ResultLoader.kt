/*
 * Reports the result count for the current filter state, and throws if that state is null.
 */
package app.flight.search

import android.content.Context

class ResultLoader(
    private val repository: FlightResultListViewModel,
    private val context: Context,
) {
    suspend fun run() {
        repository.reportResultCount(context, repository.filterState.value!!, null)
    }
}

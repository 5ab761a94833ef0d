package app.flight.search

import android.content.Context

class ResultLoader(
    private val repository: FlightResultListViewModel,
    private val context: Context,
) {
    suspend fun run() {
        // Throws if filterState has not been set before this runs.
        val filters = repository.filterState.value!!
        repository.reportResultCount(context, filters, null)
    }
}

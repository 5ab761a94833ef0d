package suggester

import kotlinx.coroutines.withContext

suspend fun SearchViewModel.routeLookupCoroutine(fromIata: String, toIata: String, slot: SuggesterCallback) {
    val from = repository.loadAirport(fromIata)
    val to = repository.loadAirport(toIata)

    // If either airport is missing, nothing is dispatched and slot is never used.
    if (from != null && to != null) {
        withContext(holder.main) { StateUpdateJob(slot, from, to) }
    }
}

package app.flight.search

import app.search2.StartLastSearchesEvents
import app.shell.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SearchHistorySelector {

    suspend fun select(fareSource: FareSource, activity: BaseActivity, historyItem: SearchHistoryItem) {
        // The chosen search is saved first, so buildSearch returns the stored form rather than the
        // history item itself.
        val search = fareSource.formRepository.run {
            saveSearch(activity, historyItem.search, null)
            buildSearch(activity)
        }
        val predicate = fareSource.predicate
        predicate.add(search)
        // Only an accepted search runs; otherwise the results screen opens without starting a new
        // search.
        if (predicate.accepted) {
            val vm = activity.viewModelProvider.get(FlightSearchViewModel3::class.java)
            val isValid = vm.isSearchValid(search)
            vm.runSearch(search, activity, isValid)
            fareSource.eventBus.post(StartLastSearchesEvents)
            // The history refresh must run on the main thread.
            withContext(Dispatchers.Main) {
                refreshSearchHistory(activity)
            }
        } else {
            activity.viewModelProvider.get(SearchViewModel3::class.java).openResults(activity)
        }
    }
}

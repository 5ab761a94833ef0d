/*
 * Reopens a search picked from history. It stores the item's search in the form, rebuilds it and
 * checks it with the view model's predicate. A passing search is run and tracked, then the app
 * navigates to the results. A failing one goes to the search form view model's openResults
 * instead.
 */
package app.flight.search

import app.history.SearchHistoryItem
import app.search2.StartLastSearchesEvents
import app.shell.BaseActivity
import de.zalmebex.android.flight.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SearchHistorySelector {

    suspend fun select(fareSource: SearchItemViewModel, activity: BaseActivity, historyItem: SearchHistoryItem) {
        val search = fareSource.formRepository.run {
            // Saving comes first, so buildSearch reads back the history search rather than the
            // earlier form contents.
            saveSearch(activity, historyItem.search, null)
            buildSearch(activity)
        }
        val predicate = fareSource.predicate
        predicate.evaluate(search)
        // result is read after evaluate has run on this search.
        if (predicate.result) {
            val vm = activity.viewModelProvider.get(FlightResultListViewModel::class.java)
            val isValid = vm.isSearchValid(search)
            vm.runSearch(search, activity, isValid)
            fareSource.eventBus.track(StartLastSearchesEvents.INSTANCE)
            // The results open on the main thread, as the form's search button opens them (SearchFormCallback 10).
            withContext(Dispatchers.Main) {
                activity.navController.navigate(R.id.action_search_form_callback, null, null)
            }
        } else {
            activity.viewModelProvider.get(FlightSearchFormViewModel::class.java).openResults(activity)
        }
    }
}

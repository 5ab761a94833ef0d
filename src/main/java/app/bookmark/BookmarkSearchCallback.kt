package app.bookmark

import app.shell.BaseActivity
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment

/**
 * Callback of the watchlist's search reload (ClickDispatcher kind 0, app.searches.SearchReloadJob):
 * the saved search is run again on the results view model when it must be, then opened.
 * [kind] 0 is the only kind ClickDispatcher creates.
 */
class BookmarkSearchCallback(
    private val fragment: BookmarkedSearchesFragment,
    private val activity: BaseActivity,
    private val item: WatchlistSearchItem,
    @Suppress("unused") private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(mustRun: Boolean) {
        if (mustRun) {
            fragment.searchViewModel.runSearch(item.originalSearch, activity, true)
        }
        fragment.watchlistViewModel.navigateToSearch(activity, item)
    }
}

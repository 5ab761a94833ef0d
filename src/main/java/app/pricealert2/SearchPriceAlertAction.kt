/*
 * Creates a search price alert by wrapping the search in a SearchAlert. When checkPriceAlert
 * yields a price, the alert is saved with it. PriceAlertDismissLambda then runs with the callback
 * on the main thread.
 */
package app.pricealert2

import app.bookmark.SearchActionLambda
import app.locale.runOnMainThread
import app.pricealert.SearchAlert
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope

class SearchPriceAlertAction(
    private val search: Search,
    private val viewModel: PriceAlertViewModel,
    private val callback: SearchActionLambda,
) {
    suspend operator fun invoke() {
        val alert = SearchAlert(search)

        // A null check result or null price skips saving, yet the main-thread lambda still runs.
        viewModel.priceHistoryManager.checkPriceAlert(alert)
            ?.price
            ?.let { viewModel.priceAlertManager.setPriceAndSave(it, alert) }

        runOnMainThread(PriceAlertDismissLambda(callback, null) as suspend CoroutineScope.() -> Unit)
    }
}

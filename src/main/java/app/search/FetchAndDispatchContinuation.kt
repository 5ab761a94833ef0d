/*
 * Runs a SearchDataQuery for the request through the view model's locale-aware scope, then
 * switches to the view model's UI context on the main dispatcher and hands the resulting offer to
 * the callback through InvokeContinuation.
 */
package app.search

import app.locale.LocaleAwareScope
import app.pricealert.ResultDispatchJob
import app.search2.Offer
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchAndDispatchContinuation(
    private val viewModel: FlightSearchViewModel,
    private val request: Search,
    private val callback: ResultDispatchJob
) {
    public suspend fun invoke(scope: CoroutineScope) {
        var request = SearchDataQuery(request, viewModel, 1)
        val runInLocale = LocaleAwareScope.runInLocale(viewModel.localeAwareScope, request);
        // The result may be null; it reaches the callback unchanged, so the callback must accept a
        // missing offer.
        val offer = runInLocale as Offer?;
        withContext(viewModel.currentUIContext + Dispatchers.Main) { InvokeContinuation(callback, offer).invoke(this) }
    }
}

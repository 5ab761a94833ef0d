/*
 * Runs a SearchOffersTask with the filter criteria through the view model's locale-aware scope and
 * logs how long that took. It then switches to the view model's UI context on the main dispatcher
 * and passes the offers to the callback through DispatchListContinuation.
 */
package app.search

import app.logging.Logger2
import app.consent.ListResumeLambda
import app.search2.Offer
import constraints.FilterMap
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.locale.LocaleAwareScope

class FilterAndDispatchContinuation(
    private val callback: ListResumeLambda,
    private val filterCriteria: FilterMap,
    private val viewModel: FlightSearchViewModel,
    private val flightId: Search
) {
    public suspend operator fun invoke(scope: CoroutineScope): Unit {
        // Despite its name, this holds the start time in milliseconds, used for the elapsed-time
        // log below.
        val coroutineContext = System.currentTimeMillis()
        val runInLocale = LocaleAwareScope.runInLocale(
            viewModel.localeAwareScope,
            SearchOffersTask(filterCriteria, viewModel, flightId)
        )
        var context = runInLocale as List<Offer>?;
        // A null task result becomes an empty list, so the callback never receives null.
        if (context == null) {
            context = emptyList()
        }
        Logger2.log("filtering elapsed time: " + (System.currentTimeMillis() - coroutineContext) + " ms")
        // Adding Dispatchers.Main last overrides any dispatcher in currentUIContext, so the
        // callback runs on the main thread.
        val context2 = viewModel.currentUIContext + Dispatchers.Main
        return withContext(context2) { DispatchListContinuation(callback, context).invoke(this) }
    }
}

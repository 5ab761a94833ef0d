/*
 * Runs a SearchDataQuery for the request through the view model's locale-aware scope and ignores
 * its result. It then switches to the view model's UI context on the main dispatcher and runs the
 * handler through FlightsRefresher.
 */
package app.search

import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.locale.LocaleAwareScope

class ResultsSorter(
    private val viewModel: FlightSearchViewModel,
    private val request: Search,
    private val handler: ResumeSuspendLambda
) {
    public suspend operator fun invoke(scope: CoroutineScope): Unit {
        // The returned value is discarded; this call is made only for what the query does before
        // the refresh.
        LocaleAwareScope.runInLocale(viewModel.localeAwareScope, SearchDataQuery(request, viewModel, 0));
        val coroutineContext = viewModel.currentUIContext + Dispatchers.Main
        return withContext(coroutineContext) { FlightsRefresher(handler as suspend (CoroutineScope) -> Unit).refresh(this) }
    }
}

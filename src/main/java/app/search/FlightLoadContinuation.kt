/*
 * Loads one Flight by flightId and searchId by running a FlightQuery through the view model's
 * locale-aware scope. It then switches to the view model's UI context on the main dispatcher and
 * hands the result to the callback through FlightDispatchContinuation. The class is itself a
 * suspend function of a CoroutineScope, so it can be passed wherever such a block is expected.
 */
package app.search

import app.locale.LocaleAwareScope
import app.pricealert.ResultDispatchJob
import de.zalmebex.android.flight.ui.search.models.Flight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlightLoadContinuation(
    private val viewModel: FlightSearchViewModel,
    private val flightId: Long,
    private val searchId: Long,
    private val callback: ResultDispatchJob
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val query = LocaleAwareScope.runInLocale(
            viewModel.localeAwareScope,
            FlightQuery(viewModel, flightId, searchId)
        ) as Flight?

        withContext(viewModel.currentUIContext + Dispatchers.Main) {
            // The flight may be null, and it is forwarded as is.
            FlightDispatchContinuation(callback, query).invoke(this)
        }
    }
}

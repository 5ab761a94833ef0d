/*
 * Applies a FlightUpdateAction for the flight under the view model's locale scope, then runs the
 * refresher on the UI context, even if the caller is cancelled.
 */
package app.search

import app.locale.LocaleAwareScope
import app.search.ResumeSuspendLambda
import de.zalmebex.android.flight.ui.search.models.Flight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class FlightUpdater(private val viewModel: FlightSearchViewModel, private val flight: Flight, private val refresher: suspend (CoroutineScope) -> Unit) {
    suspend fun update(scope: CoroutineScope) {
        LocaleAwareScope.runInLocale(viewModel.localeAwareScope, FlightUpdateAction(flight, viewModel, 0))
        withContext(viewModel.currentUIContext + kotlinx.coroutines.NonCancellable) { FlightsRefresher(refresher).refresh(this) }
    }
}

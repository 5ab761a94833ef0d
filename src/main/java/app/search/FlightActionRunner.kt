/*
 * Runs a FlightUpdateAction for the flight through the controller's locale-aware scope, ignores
 * its result, then runs the block on the controller's UI context.
 */
package app.search

import kotlinx.coroutines.CoroutineScope
import de.zalmebex.android.flight.ui.search.models.Flight
import app.locale.LocaleAwareScope
import kotlinx.coroutines.withContext

class FlightActionRunner(
    private val controller: FlightSearchViewModel,
    private val flight: Flight,
    private val block: suspend (CoroutineScope) -> Unit,
) {
    suspend fun run() {
        LocaleAwareScope.runInLocale(controller.localeAwareScope, FlightUpdateAction(flight, controller, 1))
        // NonCancellable keeps the block running even if the caller is cancelled after the update.
        withContext(controller.currentUIContext + kotlinx.coroutines.NonCancellable) {
            block.invoke(this)
        }
    }
}

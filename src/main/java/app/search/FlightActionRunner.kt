package app.search

import app.search2.UiBlock
import de.zalmebex.android.flight.ui.search.models.Flight
import app.locale.LocaleAwareScope
import kotlinx.coroutines.withContext

class FlightActionRunner(
    private val controller: SearchSession,
    private val flight: Flight,
    private val block: UiBlock,
) {
    suspend fun run() {
        LocaleAwareScope.runInLocale(controller.callbackHandler, FlightUpdateAction(flight, controller, 1))
        // The block runs only after the update action returns, and on the UI context.
        withContext(controller.currentUIContext + kotlinx.coroutines.NonCancellable) {
            block.invoke(this)
        }
    }
}

package app.flight.search

import app.shell.BaseActivity
import constraints.FilterMap
import de.zalmebex.android.flight.ui.search.models.Flight
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the UI context once FlightUpdater saved [flight]: the flight is no longer pending, the offers
 * toolbar shows it saved (showBadge, as the dismiss path does) and [onDone] runs.
 */
class FlightUpdateCoroutine(
    private val search: FilterMap,
    private val onDone: () -> Unit,
    private val host: BaseActivity,
    private val flight: Flight,
    private val caller: FlightDetailViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        caller.sessionRepository.pendingFlightIds.remove(flight.flightId)
        caller.showBadge(host, flight)
        onDone()
    }
}

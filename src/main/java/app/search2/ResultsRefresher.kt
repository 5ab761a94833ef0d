package app.search2

import kotlinx.coroutines.CoroutineScope

/** FlightUpdater's refresher: runs [callback] in the caller's scope once the flight update is stored. */
class ResultsRefresher(private val callback: suspend (CoroutineScope) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = callback(scope)
}

/*
 * Builds a flight filter query from a fresh FilterMap whose only user filter is an
 * OptionalFilter(false). It runs that query as an airport query task under the repository's
 * exception logger, then resumes the continuation with the rows on the UI context.
 */
package app.search

import constraints.FilterMap
import constraints.OptionalFilter
import app.search2.CompoundFlight
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.locale.LocaleAwareScope
import java.util.ArrayList

class LoadFlightsForQuery(private val owner: SearchRepository, private val callback: Continuation<List<CompoundFlight>>) {
    suspend fun run(scope: CoroutineScope) {
        val optionalFilter = OptionalFilter(false)
        val fm = FilterMap(null as Long?)
        FilterMap.addUserFilter(fm, optionalFilter)
        val query = fm.buildFlightFilterQuery(false)
        val results = LocaleAwareScope.runInLocale(
            owner.getExceptionLogger(),
            AirportQueryTask(owner, query, 5)
        ) as List<*>?
        val offers = results ?: ArrayList<Any>()
        // A null result resumes the continuation with an empty list, and NonCancellable lets the
        // resume still happen after the caller is cancelled.
        withContext(owner.getCurrentUIContext() + kotlinx.coroutines.NonCancellable) { StoreFlightResults(callback, offers).run(this) }
    }
}

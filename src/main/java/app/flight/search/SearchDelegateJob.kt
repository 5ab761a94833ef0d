/*
 * Loads the price calendar for one search through the builder, using the host's application. The
 * result is untyped, and SearchResultJob casts it.
 */
package app.flight.search

import app.search2.PriceCalendarBuilder
import de.zalmebex.android.flight.ui.search.models.Search

internal class SearchDelegateJob(
    private val resolver: PriceCalendarBuilder,
    private val host: PriceMatrixViewModel,
    private val search: Search
) {
    suspend fun run(): Any? {
        return resolver.loadCalendar(host.application, search)
    }
}

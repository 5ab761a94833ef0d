/*
 * Refreshes the price matrix. It builds the search and stores it in host.search, then loads the
 * calendar on the IO dispatcher through SearchDelegateJob. Finally it publishes the calendar and
 * the captions on the main thread.
 */
package app.flight.search

import app.flight.results.PriceMatrixViewData
import app.search2.PriceCalendarBuilder
import app.search2.PriceDataProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.flight.results.PriceMatrixCaptionsData

internal class SearchResultJob(
    private val host: PriceMatrixViewModel,
    private val resolver: PriceCalendarBuilder
) {
    suspend fun run() {
        val search = (host.searchRepository.buildSearch(host.application.baseContext)).also { host.search = it }
        // The untyped result must be PriceMatrixViewData, because any other value, null included,
        // makes the cast throw.
        val resultData = withContext(Dispatchers.IO) { SearchDelegateJob(resolver, host, search).run() } as PriceMatrixViewData
        // The economy flag is computed off the main thread, so the Main block only assigns values.
        val isSimpleEconomy = resolver.dataProvider.isSimpleEconomySearch(search)
        withContext(Dispatchers.Main) {
            host.searchData.value = resultData
            // The captions combine the adult count with the simple-economy flag.
            host.errorData.value = PriceMatrixCaptionsData(search.numberOfAdults, isSimpleEconomy)
        }
    }
}

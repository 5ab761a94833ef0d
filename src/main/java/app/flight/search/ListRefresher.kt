/*
 * Posts result items built from the cached results when they are given; otherwise the items come
 * from results freshly loaded for the context and filter.
 */
package app.flight.search

import android.content.Context
import constraints.FilterMap

internal suspend fun FlightResultListViewModel.refreshSearchResults(
    cachedResults: List<Any?>?,
    context: Context,
    filter: FilterMap,
) {
    val resultViewData = offerListData

    val results = cachedResults
        ?: loadSearchResults(context, filter)
    return resultViewData.postValue(buildResultItems(results, context))
}

/*
 * Stores the new filter in filterState, then reports the result count for the filter just stored.
 */
package app.flight.search

import constraints.FilterMap
import app.shell.BaseActivity

internal suspend fun FlightResultListViewModel.applySearchFilter(
    newFilter: FilterMap,
    activity: BaseActivity,
) {
    filterState.value = newFilter
    reportResultCount(activity, filterState.value!!, null)
}

/*
 * Counts flight results for a durations filter fragment through its result list view model, using
 * the given context.
 */
package app.nav

import android.content.Context
import de.zalmebex.android.flight.ui.search.fragments.FilterListDurationsFragment

suspend fun loadFilterDurations(fragment: FilterListDurationsFragment, context: Context): Any? {
    val viewModel = fragment.flightResultListViewModel
    return viewModel.countResultsFor(context)
}

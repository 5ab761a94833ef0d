/*
 * Counts flight results for a durations filter fragment, taking the context from the fragment's
 * toolbar rather than from a parameter.
 */
package app.nav

import de.zalmebex.android.flight.ui.search.fragments.FilterListDurationsFragment

suspend fun loadFilterDurationsToolbar(fragment: FilterListDurationsFragment): Any? {
    val viewModel = fragment.flightResultListViewModel
    val toolbar = fragment.toolbar
    val context = toolbar.context
    return viewModel.countResultsFor(context)
}

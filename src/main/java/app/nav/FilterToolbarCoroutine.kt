/*
 * Suspending FilterFragment extension that recounts flight results using the toolbar's context.
 */
package app.nav

import de.zalmebex.android.flight.ui.search.fragments.FilterFragment

suspend fun FilterFragment.onFilterPriceViewChanged() =
    flightResultListViewModel.countResultsFor(toolbar.context)

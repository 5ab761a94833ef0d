/*
 * Suspending FilterFragment extension that recounts flight results using the atmosfair view's
 * context.
 */
package app.nav

import de.zalmebex.android.flight.ui.search.fragments.FilterFragment

suspend fun FilterFragment.onFilterAtmosfairChanged() =
    flightResultListViewModel.countResultsFor(atmosfairView.context)

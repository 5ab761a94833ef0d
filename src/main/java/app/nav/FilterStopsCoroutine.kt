/*
 * Suspending FilterFragment extension that recounts flight results using the stops view's context.
 */
package app.nav

import de.zalmebex.android.flight.ui.search.fragments.FilterFragment

suspend fun FilterFragment.onFilterFlightTypeChanged() =
    flightResultListViewModel.countResultsFor(stopsView.getContext())

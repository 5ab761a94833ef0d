/*
 * Counts filter results using the stopover durations view's context.
 */
package app.nav

import de.zalmebex.android.flight.ui.search.fragments.FilterFragment

suspend fun FilterFragment.FilterStopoverLoader() =
    flightResultListViewModel.countResultsFor(stopoverDurationsView.context)

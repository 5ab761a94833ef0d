/*
 * Suspending FilterFragment extension that recounts flight results using the price view's context.
 */
package app.nav

import de.zalmebex.android.flight.ui.search.fragments.FilterFragment

suspend fun FilterFragment.onFilterDurationChanged() =
    flightResultListViewModel.countResultsFor(priceView.getContext())

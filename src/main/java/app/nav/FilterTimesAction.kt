/*
 * Runs one of two actions for the flight-times filter screen, chosen by the branch fixed at
 * construction.
 */
package app.nav

import de.zalmebex.android.flight.R
import android.os.Bundle
import app.flight.search.FlightSearchViewModel
import app.search2.FilterPanelTarget
import app.search2.FilterType
import app.search2.ResultsScreenGroup
import app.shell.BaseActivity
import de.zalmebex.android.flight.ui.search.fragments.FilterListTimesFragment

class FilterTimesAction(
    private val fragment: FilterListTimesFragment,
    private val branch: Int
) : () -> Any {
    override fun invoke(): Any {
        // Branch 0 only records the back event and returns true. Any other value reloads recent
        // searches, records the filter usage, navigates to results and returns Unit, which is why
        // the return type is Any.
        return when (branch) {
            0 -> {
                fragment.analytics.track(FilterPanelTarget.FLIGHT_TIMES_BACK)
                true
            }
            else -> {
                fragment.flightResultListViewModel.loadRecentSearches(fragment.submitButton.context)

                val filterTimesViewModel = fragment.filterTimesViewModel
                val baseActivity = fragment.activity as BaseActivity
                val searchViewModel = baseActivity.viewModelProvider.get(FlightSearchViewModel::class.java)
                // The tracked group pairs the TIMES filter type with the search view model's
                // checked state and selection state as they are at the moment of the click.
                filterTimesViewModel.resultMapper.track(
                    ResultsScreenGroup(
                        FilterType.TIMES,
                        searchViewModel.hasCheckedState(),
                        searchViewModel.hasSelection()
                    )
                )
                // Opens the results fragment with an empty Bundle and no navigation options.
                baseActivity.navController.navigate(R.id.flightResultsFragment, Bundle(), null)
                Unit
            }
        }
    }
}

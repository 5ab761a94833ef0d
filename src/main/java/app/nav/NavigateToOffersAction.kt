/*
 * Navigates away from the offers filter screen to one of two destinations. Branch 0 opens the
 * flight filter fragment, and any other value opens the filter details fragment.
 */
package app.nav

import de.zalmebex.android.flight.R
import android.os.Bundle
import de.zalmebex.android.flight.ui.search.fragments.FlightOffersFilterFragment
import ui.fragment.NavControllerFinder

class NavigateToOffersAction(private val fragment: FlightOffersFilterFragment, private val branch: Int) : () -> Any {
    override fun invoke(): Any {
        when (branch) {
            // Both branches cast the activity to NavControllerFinder, which throws if the activity
            // is null or of another type.
            0 -> fragment.activity.let { it as NavControllerFinder}.navController.navigate(R.id.flightFilterFragment, Bundle(), null)
            else -> fragment.activity.let { it as NavControllerFinder}.navController.navigate(R.id.flightFilterDetailsFragment, Bundle(), null)
        }

        return Unit
    }
}

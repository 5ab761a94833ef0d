/*
 * Refreshes the return-airport preview from the current search form. The preview is hidden for
 * one-way searches; otherwise it is shown, wired to open the return-airport filter, and bound to
 * the return-airport state.
 */
package app.nav

import android.view.View
import de.zalmebex.android.flight.ui.search.fragments.FilterFragment
import filter.adapter.ActionRunnable

class ReturnAirportsPreviewUpdater(val fragment: FilterFragment, val view: View) {

    suspend fun update() {
        // The repository is force-unwrapped, so calling update before it is set throws.
        val build = fragment.searchFormRepository!!.buildSearch(view.context)
        if (build.isOneWay) {
            fragment.returnAirportsPreviewView.visibility = View.GONE
        } else {
            fragment.returnAirportsPreviewView.visibility = View.VISIBLE
            val returnPrv = fragment.returnAirportsPreviewView
            returnPrv.formatter = ActionRunnable(FilterClickHandler(fragment, 8), 1)
            val returnAirports = fragment.filterViewModel.returnAirportsState
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            // Observing with the view lifecycle owner ties updates to the fragment's view, not the
            // fragment itself.
            returnAirports.observe(viewLifecycleOwner, returnPrv)
        }
    }
}

package callbacks

import app.selretra.handlers.CreateAccountDialogLambda
import app.shell.BaseActivity
import app.ui.listeners.TermsLinkType
import app.ui.listeners.TermsOfUseListener
import app.watchlist.FlightItem
import app.watchlist.WatchlistFlightItem
import app.watchlist.WatchlistFlightsViewListener
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.watchlist.flights.BookmarkedFlightsFragment

/**
 * A view's listener that calls back into the screen that set it; [kind] selects the screen.
 * 9: the registration's terms of use (SelreTraCreateAccountFragment).
 * 19: the watchlist flights tab (BookmarkedFlightsFragment).
 */
class Callback2(@JvmField val owner: Any, @JvmField val kind: Int) : WatchlistFlightsViewListener, TermsOfUseListener {

    /** A tap on a flight row opens the flight's offers. */
    fun onFlightClicked(item: WatchlistFlightItem) {
        val fragment = owner as BookmarkedFlightsFragment
        fragment.watchlistViewModel.openFlightDetails(fragment.requireActivity() as BaseActivity, item)
    }

    /**
     * The row's popup menu: remove goes to the page's alertsLoading (FlightBookmarkAction 1), which
     * deletes the flight's price alert and then dismisses the flight from the watchlist (DispatchLambda 12).
     */
    override fun onMenuItemClicked(item: FlightItem, actionId: Int) {
        val fragment = owner as BookmarkedFlightsFragment
        if (actionId == R.id.watchlistRemoveAction) {
            fragment.viewModel.alertsLoading.setValue(Pair(true, item.flight))
        }
    }

    /** A link in the registration's terms opens its page (tracked as a sign-up link click). */
    override fun onTermsLinkClicked(type: TermsLinkType, url: String) {
        CreateAccountDialogLambda(owner as SelreTraCreateAccountFragment, 5).invoke(url)
    }

    /** The registration reads the terms switch when the account is created. */
    override fun onConsentChanged(isChecked: Boolean) {}
}

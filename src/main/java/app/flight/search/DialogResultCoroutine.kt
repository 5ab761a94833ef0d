package app.flight.search

import android.app.Dialog
import app.dialog.Cancelable
import app.shell.BaseActivity
import app.flight.deals.FlightDeal2

/**
 * Coroutine that awaits a promo code for a deal click.  When a code
 * arrives it is handed to the search view model and the fragment, and
 * both the dialog and the outer cancelable are cancelled; a null code
 * leaves everything as it is.
 */
class DialogResultCoroutine(
    private val caller: SearchFragment,
    private val deal: FlightDeal2,
    private val host: BaseActivity,
    private val dialog: Dialog,
    private val cancelable: Cancelable,
) {

    suspend operator fun invoke() {
        // Suspends until the booking session returns a code for this deal.
        val promoCode = caller.bookingSession.fetchCode(deal)
        if (promoCode != null) {
            val viewModel = host.viewModelProvider().get(FlightSearchFormViewModel::class.java)
            viewModel.featureFlags(host, promoCode, ReloadConnectionLambda(1))
            caller.resolveTinyId(promoCode, host)
            // Both are cancelled only after the code has been passed to the view model and the
            // fragment.
            dialog.cancel()
            cancelable.cancel()
        }
    }
}

/*
 * Base fragment for price alert screens; it routes user requests to PriceAlertViewModel and the
 * navigation controller. requestAlert picks addFlightPriceAlert or addSearchPriceAlert from the
 * origin's type. Each call passes a FlightActionLambda that ties the result back to this fragment,
 * the callback and the origin. navigateTo opens the alert destinations with the origin, and both
 * dialog methods depend on dialogHelper being injected first.
 */
package app.pricealert2

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.viewModels
import app.bookmark.FlightActionLambda
import app.bookmark.FlightUiLambda
import ui.fragment.BaseFragment
import ui.fragment.NavControllerFinder
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.pricealert.PriceAlertOrigin
import heartbeat.SharedUtils
import javax.inject.Inject

abstract class PriceAlertFragment : BaseFragment(), PriceAlertDialogs {
    @Inject
    lateinit var dialogHelper: SharedUtils

    /**
     * The view model is scoped to this fragment and created through factory on first access.
     */
    val viewModel by viewModels<PriceAlertViewModel> { factory }

    fun requestAlert(origin: PriceAlertOrigin, callback: (Any?) -> Unit) {
        val model = viewModel
        val action = FlightActionLambda(this, callback, origin)
        // Watchlist and plain variants of the same origin kind are handled alike; only flight
        // versus search decides the call.
        when (origin) {
            is WatchlistFlightsOrigin -> model.addFlightPriceAlert(origin.flight, action)
            is FlightOrigin -> model.addFlightPriceAlert(origin.flight, action)
            is WatchlistSearchOrigin -> model.addSearchPriceAlert(origin.search, action)
            is SearchOrigin -> model.addSearchPriceAlert(origin.search, action)
        }
    }

    /** Opens the price alert screen of [origin], as FlightActionLambda kind 5 does for a new one. */
    fun navigateTo(origin: PriceAlertOrigin) {
        val bundle = Bundle()
        // The origin is stored under the key "origin", and the activity must implement
        // NavControllerFinder or the cast throws ClassCastException.
        bundle.putParcelable("origin", origin)
        (requireActivity() as NavControllerFinder).navController.navigate(R.id.action_priceAlert_to_priceAlertDestinations, bundle, null)
    }

    /**
     * The delete button runs FlightUiLambda kind 23 with the origin and this fragment, and cancel
     * runs DialogCancelAction.DISMISS_ACTION.
     */
    fun showErrorDialog(origin: PriceAlertOrigin) {
        dialogHelper.showDialogIfNeeded(
            requireActivity(),
            title = R.string.price_alert_maximum_reached_title,
            message = R.string.price_alert_maximum_reached_message,
            positiveButtonText = R.string.delete_button,
            onPositiveClick = FlightUiLambda(23, origin, this@PriceAlertFragment) as (DialogInterface) -> Unit,
            negativeButtonText = R.string.dialog_random_cancel,
            onNegativeClick = DialogCancelAction.DISMISS_ACTION as (DialogInterface) -> Unit,
        )
    }

    /**
     * Only a title and message are given, so no button handlers are attached.
     */
    fun showInfoDialog() {
        dialogHelper.showDialogIfNeeded(
            requireActivity(),
            title = R.string.web_time_warning_title,
            message = R.string.failed_to_set_alert_description,
        )
    }
}

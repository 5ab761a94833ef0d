/*
 * Shows the price alert problem screen and connects its buttons, back handling and view model
 * streams to this fragment. onCreateView inflates the layout and gets the PriceAlertViewModel and
 * SsoLoginViewModel. It also wires four clickable views to ProblemFragmentClickListener instances
 * told apart by the indices 0 to 3. onViewCreated then observes the alert streams on
 * priceAlertViewModel, so the view models must already be fetched. Each onResume copies the
 * navigation origin into the view model and starts an SSO login. The companion extensions map that
 * origin to a navigation destination id and show the warning dialog.
 */
package de.zalmebex.android.flight.ui.pricealert

import android.content.DialogInterface
import app.analytics.TrackerDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import app.auth2.LoginCoroutine
import app.auth2.SsoLoginViewModel
import de.zalmebex.android.core.services.sso.SSOGateway
import kotlinx.coroutines.CoroutineScope
import ui.fragment.FilterFragmentContract
import ui.fragment.NavControllerFinder
import ui.fragment.ToolbarStyle
import heartbeat.SharedUtils
import app.pricealert2.FlightOrigin
import app.pricealert2.PriceAlertProblemFragmentArgs
import app.pricealert2.PriceAlertProblemLambda
import app.pricealert2.PriceAlertViewModel
import app.pricealert2.ProblemFragmentClickListener
import app.pricealert2.ProblemFragmentLambda
import app.pricealert2.SearchOrigin
import app.pricealert2.WatchlistFlightsOrigin
import app.pricealert2.WatchlistSearchOrigin
import app.notifications.NotificationManager2
import ui.fragment.BaseFragment
import app.shell.FunctionObserverAdapter
import app.util2.AppUtils
import de.zalmebex.android.flight.R

class PriceAlertProblemFragment : BaseFragment(), FilterFragmentContract {

    /**
     * Read lazily from the fragment's navigation arguments. The origin it carries is copied into
     * the view model on each resume and is also matched by getOriginMessageRes.
     */
    private val originModelLazy: PriceAlertProblemFragmentArgs by navArgs()
    lateinit var priceAlertViewModel: PriceAlertViewModel
    lateinit var selreTraViewModel: SsoLoginViewModel

    // variables for UI Views
    lateinit var messageView: TextView
    lateinit var actionButton: Button
    lateinit var containerView: View

    lateinit var analyticsTracker: NotificationManager2
    lateinit var warningDialogHelper: SharedUtils
    lateinit var navigator: TrackerDispatcher

    @JvmField var pendingRefresh = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_pricealertproblem,
            container, false
        )
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        // The cast throws ClassCastException when the hosting activity does not implement
        // NavControllerFinder.
        AppUtils.setUpButtonClickListener(
            toolbar,
            activity as NavControllerFinder,
            ToolbarStyle.BACK
        )
        addBackPressCallback(ProblemFragmentLambda(this, 0) as () -> Unit)
        // Both view models are assigned here, before onViewCreated registers observers on
        // priceAlertViewModel. Reversing that order would hit an uninitialized lateinit property.
        priceAlertViewModel = viewModelProvider
            .get(PriceAlertViewModel::class.java)
        selreTraViewModel = viewModelProvider.get(SsoLoginViewModel::class.java)
        messageView = view.findViewById(R.id.message)
        containerView = view.findViewById(R.id.container)
        val deleteButtonClickListener =
            ProblemFragmentClickListener(this, 0)
        view.findViewById<View>(R.id.create_new_alert)
            .setOnClickListener(deleteButtonClickListener)
        view.findViewById<View>(R.id.alert_problem_help)
            .setOnClickListener(ProblemFragmentClickListener(this, 1))
        view.findViewById<View>(R.id.terms_of_service)
            .setOnClickListener(
                ProblemFragmentClickListener(this, 2)
            )
        val action = view.findViewById<View>(R.id.action) as Button
        action.setOnClickListener(ProblemFragmentClickListener(this, 3))
        actionButton = action
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again on the next onCreateView.
        selreTraViewModel.loggedIn.observe(viewLifecycleOwner, FunctionObserverAdapter(5, PriceAlertProblemLambda(this, 0)))
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the view model's origin is refreshed from the current arguments
        // before the login request starts.
        priceAlertViewModel.origin = originModelLazy.origin
        // The completion handler is cast to the suspend function type with a CoroutineScope
        // receiver that SSOGateway.login takes.
        selreTraViewModel.ssoGateway.login(completionHandler = LoginCoroutine(selreTraViewModel, null) as suspend CoroutineScope.(SSOGateway.LoginResults) -> Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        priceAlertViewModel.alertsDeleted.observe(viewLifecycleOwner, FunctionObserverAdapter(5, PriceAlertProblemLambda(this, 1)))
        priceAlertViewModel.alertsEvent.observe(viewLifecycleOwner, FunctionObserverAdapter(5, PriceAlertProblemLambda(this, 2)))
    }

    companion object {
        /**
         * An origin type not mapped here throws NoWhenBranchMatchedException. Both watchlist origins map to the same destination id.
         */
        @JvmStatic fun PriceAlertProblemFragment.getOriginMessageRes() = when (originModelLazy.origin) {
            is SearchOrigin -> R.id.searchResultsFragment
            is FlightOrigin -> R.id.flightDetailsFragment
            is WatchlistFlightsOrigin -> R.id.navigation_watchlist
            is WatchlistSearchOrigin -> R.id.navigation_watchlist
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Both button callbacks are PriceAlertProblemLambda instances on this fragment, with
         * indices 3 and 4, cast to dialog click handlers.
         */
        @JvmStatic fun PriceAlertProblemFragment.showWarningDialog() {
            warningDialogHelper.showDialogIfNeeded(
                requireActivity(),
                R.string.pricealert_alert_warning_title, R.string.pricealert_alert_warning_message,
                positiveButtonText = R.string.pricealert_alert_warning_save_new_above,
                onPositiveClick = PriceAlertProblemLambda(this, 3) as (DialogInterface) -> Unit,
                negativeButtonText = R.string.pricealert_alert_warning_exit_without_saving,
                onNegativeClick = PriceAlertProblemLambda(this, 4) as (DialogInterface) -> Unit
            )
        }
    }
}

/*
 * Shows the account area screen and keeps it in sync with the user's login state. On creation it
 * records a screen view. It then inflates a German or a default layout based on the app locale's
 * country, and re-requests the SSO login on every resume. After the view exists, it attaches click
 * handlers to the layout's buttons. It also observes the activity-scoped login state, which
 * updates the header and the preferences text for as long as the view lives.
 */
package de.zalmebex.android.core.ui.selretra.fragments

import app.account.ScreenPath
import app.analytics.TrackerDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.auth2.LoginCoroutine as LoginRefreshCallback
import de.zalmebex.android.core.services.sso.SSOGateway
import kotlinx.coroutines.CoroutineScope
import app.auth2.SsoLoginViewModel
import app.bookmark.ObserverFunctionAdapter
import de.zalmebex.android.core.R
import ui.fragment.StateObservingFragment
import app.selretra.handlers.SelreTraClickListener
import app.selretra.handlers.RateAppClickListener
import app.locale.AppUtilsKt
import app.selretra.handlers.SelreTraViewModelLambda
import app.flight.FlightCallbacks
import javax.inject.Inject

class SelreTraFragment : StateObservingFragment() {

    @Inject lateinit var analytics: TrackerDispatcher

    /**
     * activityViewModels returns one instance per hosting activity, so this login state is shared
     * with any other fragment in the same activity that asks for SsoLoginViewModel the same way.
     */
    val viewModel: SsoLoginViewModel by activityViewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so coming back from the back stack recreates
        // the view without tracking the screen again.
        analytics.track(ScreenPath.MY_AREA)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // German locale gets its own layout
        val country = context?.let { AppUtilsKt.getAppLocale(it) }?.country?.lowercase()
        // For example, a locale of de-DE gives "de" and the German layout, while de-AT gives "at"
        // and the default one; a missing context also falls to the default. Both layouts must
        // contain every ID looked up in onViewCreated, or setOnClickListener is called on a null
        // view.
        return if (country == "de") {
            inflater.inflate(R.layout.fragment_selretra_de, container, false)
        } else {
            inflater.inflate(R.layout.fragment_selretra, container, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so the login is refreshed every time the screen becomes
        // visible again, with the shared view model handed to the completion handler.
        viewModel.ssoGateway.login(completionHandler = LoginRefreshCallback(viewModel, null) as suspend CoroutineScope.(SSOGateway.LoginResults) -> Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same handler classes are reused for several buttons, told apart only by their
        // integer argument.
        view.findViewById<View>(R.id.button_write_review).setOnClickListener(RateAppClickListener(this, view, 0))
        view.findViewById<View>(R.id.button_follow_social_media).setOnClickListener(RateAppClickListener(this, view, 1))
        view.findViewById<View>(R.id.addPreferences).setOnClickListener(SelreTraClickListener(this, 0))

        val accountLoginsTextView = view.findViewById<View>(R.id.addPreferencesTextView)
        val headerTextView = view.findViewById<View>(R.id.account_header)
        headerTextView.setOnClickListener(SelreTraClickListener(this, 1))
        val notificationSettings = view.findViewById<View>(R.id.button_notification_settings)
        notificationSettings.setOnClickListener(SelreTraClickListener(this, 2))

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // the captured views are never updated after a back-stack recreation replaces them.
        viewModel.loggedIn.observe(viewLifecycleOwner,
                ObserverFunctionAdapter(
                        FlightCallbacks(this, accountLoginsTextView, headerTextView, view, 4), 10))
    }
}

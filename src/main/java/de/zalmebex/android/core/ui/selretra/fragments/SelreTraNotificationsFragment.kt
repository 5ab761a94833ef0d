/*
 * Shows the notification settings screen, with everything built inside onCreateView. The deals and
 * price-drop switches start from the flags stored on the account view model's gateway. Their
 * changes go back through NotificationToggleLambda, which uses a different integer for each
 * switch. The push-watches switch is always hidden, and the toolbar's up button goes through the
 * activity's navigation finder.
 */
package de.zalmebex.android.core.ui.selretra.fragments

import app.account.ScreenPath
import app.analytics.TrackerDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.auth2.AccountViewModel
import de.zalmebex.android.core.R
import ui.fragment.NavControllerFinder
import ui.fragment.StateObservingFragment
import de.zalmebex.android.core.ui.selretra.views.SwitchPreferenceView
import app.selretra.handlers.NotificationToggleLambda
import ui.fragment.ToolbarStyle
import app.util2.hideView
import app.util2.AppUtils.Companion.setUpButtonClickListener
import javax.inject.Inject

class SelreTraNotificationsFragment : StateObservingFragment() {

    @Inject
    lateinit var analytics: TrackerDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.track(ScreenPath.NOTIFICATIONS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_selretra_notifications, container, false)
        // Fetched first because both switches read their initial state from it and write changes
        // back through it.
        val viewModel = viewModelProvider.get(AccountViewModel::class.java)

        val toolbar: Toolbar = root.findViewById(R.id.notifications_toolbar)
        val pushWatchesToggle: SwitchPreferenceView =
            root.findViewById(R.id.switch_push_watches_button)
        // The hosting activity must implement NavControllerFinder; otherwise this cast throws
        // ClassCastException.
        setUpButtonClickListener(
            toolbar,
            activity as NavControllerFinder,
            ToolbarStyle.DEFAULT
        )

        // Hidden unconditionally, so it never receives a checked state or a listener.
        pushWatchesToggle.hideView()
        root.findViewById<SwitchPreferenceView>(R.id.switch_deals_push_button).apply {
            // The initial state is set before any listener is attached, so this setup can never be
            // reported as a user toggle.
            setChecked(viewModel.accountGateway.isTravelDealsPushEnabled)
            setOnCheckedChangeListener(NotificationToggleLambda(viewModel, 0))
        }
        root.findViewById<SwitchPreferenceView>(R.id.switch_price_push_button).apply {
            setChecked(viewModel.accountGateway.isPriceDropPushEnabled)
            setOnCheckedChangeListener(NotificationToggleLambda(viewModel, 1))
        }
        return root
    }
}

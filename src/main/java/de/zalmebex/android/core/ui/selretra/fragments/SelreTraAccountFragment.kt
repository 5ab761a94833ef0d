/*
 * Shows the signed-in account screen. onCreate records the ACCOUNT screen view. onCreateView takes
 * the activity-scoped SsoLoginViewModel and configures its Google sign-in client if that has not
 * happened yet. It then wires the toolbar up button, fills an HTML greeting with the stored user
 * name, and attaches the logout and delete-account click handlers. The logout handler receives the
 * fragment, the view model and the root view.
 */
package de.zalmebex.android.core.ui.selretra.fragments

import androidx.fragment.app.FragmentActivity
import app.analytics.TrackerDispatcher
import app.account.ScreenPath
import app.auth2.SsoLoginViewModel
import app.bookmark.ClickRouter
import app.ui.click.ClickDispatcher
import app.util2.AppUtils
import heartbeat.SharedUtils

import androidx.core.text.HtmlCompat

import ui.fragment.NavControllerFinder
import ui.fragment.StateObservingFragment
import ui.fragment.ToolbarStyle

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import de.zalmebex.android.R

class SelreTraAccountFragment : StateObservingFragment() {
    /**
     * lateinit with no assignment in this class, so it must be set before onCreate runs. Otherwise
     * the track call throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: TrackerDispatcher

    lateinit var warningDialogHelper: SharedUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.track(ScreenPath.ACCOUNT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_selretra_account, container, false)
        // Activity scope means this view model instance is shared with the host activity's other
        // fragments.
        val viewModel = activityScopeViewModelProvider.get(SsoLoginViewModel::class.java)
        // The client is configured at most once per view model. If it already exists, the activity
        // is not touched. The cast throws if the fragment is detached.
        if (viewModel.googleSignInHandler.googleSignInClient == null) viewModel.configureSignInClient(activity as FragmentActivity)
        val toolbar = view.findViewById<Toolbar>(R.id.main_toolbar)
        // The cast requires the host activity to implement NavControllerFinder.
        AppUtils.setUpButtonClickListener(
            toolbar, activity as NavControllerFinder,
            ToolbarStyle.DEFAULT
        )
        val greetingTV = view.findViewById<TextView>(R.id.selretra_account_greeting)
        val userName = viewModel.userSettings.getUserName()
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY. A null user name becomes an empty string, so
        // the resource still formats.
        greetingTV.text = HtmlCompat.fromHtml(
            getString(R.string.account_greeting, userName ?: ""),
            0
        )
        view.findViewById<Button>(R.id.logout_button).setOnClickListener(
            ClickRouter(
                this, viewModel, view, 3
            )
        )

        view.findViewById<TextView>(R.id.delete_account_button)
            .setOnClickListener(ClickDispatcher(this, 14))

        return view
    }

}

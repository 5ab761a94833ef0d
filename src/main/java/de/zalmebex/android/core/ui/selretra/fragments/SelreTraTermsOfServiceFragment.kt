/*
 * Shows a terms-approval screen and, once the user has checked the consent switch and pressed
 * save, starts a Firebase-based sign-in for the current flow. onCreateView inflates the layout,
 * picks the toolbar title from the navigation arguments' authenticationFlow, fills the approval
 * text with an email, and wires up the save button and the consent listener. On each save press
 * the view model gets a fresh loginState LiveData and an observer on it, and only then is
 * signInWithFirebase called, so the observer is in place before any result is posted. Consent
 * changes go to a sign-in view model scoped to the parent fragment.
 */
package de.zalmebex.android.core.ui.selretra.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import app.selretra.handlers.TermsOfServiceFragmentArgs
import de.zalmebex.android.core.ui.selretra.models.AuthenticationFlow
import de.zalmebex.android.core.ui.selretra.views.TermsOfUseView
import dialogs.WarningDialogHelper
import java.net.UnknownHostException
import javax.inject.Inject
import app.analytics.TrackerDispatcher
import ui.fragment.FilterFragmentContract as FragmentContract
import app.ui.listeners.TermsLinkType
import app.ui.listeners.TermsOfUseListener
import ui.fragment.NavControllerFinder
import ui.fragment.StateObservingFragment
import ui.fragment.ToolbarStyle
import app.util2.AppUtils.Companion.setUpButtonClickListener
import app.auth2.SignInViewModel
import app.auth2.SsoLoginViewModel
import app.bookmark.ObserverFunctionAdapter
import app.nav.DispatchLambda
import de.zalmebex.android.core.services.sso.SSOSocialLoginHelper
import de.zalmebex.android.core.ui.R

/**
 * Fragment that shows the terms of service that are shown upon registration or login. Displays a different title if there
 * is an ongoing registration or login flow.
 */
class SelreTraTermsOfServiceFragment : StateObservingFragment(), FragmentContract {
    companion object {
        /**
         * Shows an error dialog for a failed login. An offline error gets its own text.
         */
        @JvmStatic
        fun showLoginError(fragment: SelreTraTermsOfServiceFragment, error: Throwable) {
            // Only UnknownHostException, which is thrown when a host name cannot be resolved, gets
            // the offline text. Every other throwable shows the title alone, with no message
            // resource passed.
            when (error) {
                is UnknownHostException -> fragment.warningDialogHelper.showDialogIfNeeded(fragment.requireActivity(), R.string.login_error_message_title, R.string.login_error_offline_text)
                else -> fragment.warningDialogHelper.showDialogIfNeeded(fragment.requireActivity(), R.string.login_error_message_title)
            }
        }
    }

    /**
     * Scoped to the parent fragment, so the consent state it holds is shared with the parent and
     * outlives this fragment. requireParentFragment throws if there is no parent.
     */
    private val authViewModel: SignInViewModel by viewModels({ requireParentFragment() }) { defaultViewModelProviderFactory }
    /**
     * Holds the navigation arguments, read from the fragment's arguments on first access. It
     * supplies the authentication flow and the optional sign-in result.
     */
    private val flowViewModel: TermsOfServiceFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView. As a lateinit property, it throws if read before that.
     */
    lateinit var viewModel: SsoLoginViewModel

    @Inject lateinit var warningDialogHelper: WarningDialogHelper
    @Inject lateinit var trackerDispatcher: TrackerDispatcher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.fragment_terms_of_service, container, false)

        viewModel = viewModelProvider.get(SsoLoginViewModel::class.java)
        val toolbar = layout.findViewById<Toolbar>(R.id.toolbar)

        // For example, a REGISTER flow shows the terms-of-use title and a LOGIN flow shows the
        // terms-approval title.
        val title = when (flowViewModel.authenticationFlow) {
            AuthenticationFlow.REGISTER -> R.string.my_zalmebex_terms_of_use_title
            AuthenticationFlow.LOGIN -> R.string.terms_approval_title
        }
        toolbar.setTitle(title)

        setUpButtonClickListener(toolbar, activity as NavControllerFinder, ToolbarStyle.Blue)

        val approvalLayout = layout.findViewById<TermsOfUseView>(R.id.termsApprovalView)

        val text = layout.findViewById<TextView>(R.id.termsApprovalText)

        // Takes the email from the arguments' sign-in result first, then the stored user name. The
        // empty-string fallback means the format argument is never null.
        val email = flowViewModel.firebaseSignInResults?.email
            ?: viewModel.userSettings.getUserName()
            ?: ""

        // The email is formatted into the string before HTML parsing, so markup in the resource
        // renders as styled text.
        text.text = HtmlCompat.fromHtml(getString(R.string.terms_approval_text, email), HtmlCompat.FROM_HTML_MODE_LEGACY)

        layout.findViewById<Button>(R.id.saveButton).setOnClickListener {
            // Nothing is sent until the consent switch is checked. Otherwise, focus moves to the
            // approval view instead.
            if (approvalLayout.termsAccepted) {
                // The sign-in's result (loginState) goes to this screen's handler, DispatchLambda 7:
                // signed in, the screen leaves for the account tab; an error shows its dialog.
                viewModel.loginState = MutableLiveData<Any?>()
                // Observing with viewLifecycleOwner ties the observer to this fragment's view, so
                // it is removed when the view is destroyed.
                viewModel.loginState.observe(viewLifecycleOwner, ObserverFunctionAdapter(DispatchLambda(7, this, ActionOnlyNavDirections(R.id.action_termsofserviceFragment_to_registerFragment)), 11))
                // Maps the flow to the SSO action: REGISTER becomes SSOAction.REGISTER and LOGIN
                // becomes SSOAction.LOGIN. The non-null assertion requires the arguments to carry
                // a sign-in result on this path.
                viewModel.signInWithFirebase(flowViewModel.firebaseSignInResults!!, if (flowViewModel.authenticationFlow == AuthenticationFlow.REGISTER) SSOSocialLoginHelper.SSOAction.REGISTER else SSOSocialLoginHelper.SSOAction.LOGIN)
            }
            else {
                approvalLayout.requestFocus()
            }
        }
        approvalLayout.termsOfUseListener = object : TermsOfUseListener {
            override fun onTermsLinkClicked(type: TermsLinkType, url: String) {}
            // Each switch change goes straight to the parent-scoped view model, keeping the
            // parent's consent state in step with the switch.
            override fun onConsentChanged(isChecked: Boolean) = authViewModel.updateTerms(isChecked)
        }
        return layout
    }
}

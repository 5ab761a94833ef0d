package app.forms

import app.account.AuthEvent
import app.auth2.SignInViewModel
import de.zalmebex.android.core.services.sso.SSOGateway
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The registration form's submit (kind 3): with both fields filled and the terms accepted, it
 * registers and logs in through the SSO gateway; success hands the email on (the email-sent
 * screen), a failure shows the error the sign-in screens use.
 */
class CredentialsFormAction(
    @JvmField val fragment: SelreTraCreateAccountFragment,
    @JvmField val kind: Int
) : (String, String) -> Unit {

    override fun invoke(email: String, password: String) {
        if (email.isEmpty() || password.isEmpty()) return
        if (!fragment.termsOfUse.termsAccepted) {
            fragment.termsOfUse.requestFocus()
            return
        }
        val viewModel = fragment.authViewModel
        fragment.analytics.track(AuthEvent(22, viewModel.flag, false))
        fragment.createAccountButton.isEnabled = false
        viewModel.ssoGateway.registerAndLogin(email, password, setSBCAFlag = true) { result ->
            withContext(Dispatchers.Main) {
                fragment.createAccountButton.isEnabled = true
                when (result) {
                    is SSOGateway.LoginResults.Success -> {
                        fragment.analytics.track(AuthEvent(23, viewModel.flag, false))
                        viewModel.loggedIn.value = true
                        viewModel.signInSuccess.value = email
                    }
                    is SSOGateway.LoginResults.Failure -> {
                        val message = SignInViewModel.toErrorMessage(fragment.createAccountViewModel, result.error)
                        fragment.warningDialogHelper.showDialogIfNeeded(
                            fragment.requireActivity(), message.first as Int, message.second as Int
                        )
                    }
                }
            }
        }
    }
}

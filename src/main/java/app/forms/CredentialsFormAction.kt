package app.forms

import androidx.lifecycle.MutableLiveData
import app.account.AuthEvent
import app.auth2.RegisterCoroutine
import app.bookmark.ObserverFunctionAdapter
import app.nav.DispatchLambda
import de.zalmebex.android.core.services.sso.SSOGateway
import de.zalmebex.android.core.services.sso.registerFailureHandler
import de.zalmebex.android.core.services.sso.registerSuccessHandler
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The registration form's submit (kind 3): with both fields filled and the terms accepted, it
 * registers and logs in through the SSO gateway. RegisterCoroutine turns the outcome into a login
 * state (account made, an existing account signed in, or the error) that the create-account
 * screen's result handler (DispatchLambda 5) shows: the email-sent screen, the end of the sign-in,
 * the known-email dialog or the error dialog.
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
        fragment.analytics.track(AuthEvent(22, fragment.createAccountViewModel.socialSignUpPending, false))
        fragment.createAccountButton.isEnabled = false
        val registration = MutableLiveData<Any>()
        registration.observe(fragment.viewLifecycleOwner, ObserverFunctionAdapter(DispatchLambda(5, fragment, email), 11))
        val register = RegisterCoroutine(fragment.createAccountViewModel, email, password, registration)
        viewModel.ssoGateway.registerAndLogin(email, password, setSBCAFlag = true) { result ->
            withContext(Dispatchers.Main) {
                fragment.createAccountButton.isEnabled = true
                if (result is SSOGateway.LoginResults.Success) registerSuccessHandler({ register(it) }, result)
                else registerFailureHandler({ register(it) }, result)
            }
        }
    }
}

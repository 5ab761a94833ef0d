/*
 * Carries an email and password sign-in through two steps for a login fragment, with kind picking
 * the step. A non-zero kind checks both strings, records tracking and starts the gateway login,
 * passing a new kind-0 handler to the continuation; kind 0 takes the outcome and either pops back
 * to the price-alert problem destination or shows the login error.
 */
package app.selretra.handlers

import app.account.AuthEvent
import app.account.SignInTracking
import app.auth2.LoginResultsContinuation
import de.zalmebex.android.core.services.sso.SSOGateway
import de.zalmebex.android.flight.R
import kotlinx.coroutines.CoroutineScope
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment

/**
 * kind 0 expects (Boolean, Throwable?) and any other value expects (String, String); arguments of
 * other types make the casts throw.
 */
class LoginResultHandler(
    val fragment: SelreTraLoginFragment,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val success = p1 as Boolean
                val throwable = p2 as Throwable?
                val f = fragment
                if (success) {
                    // flag is read here, before the branch below may reset it to false.
                    f.analytics.track(AuthEvent(9, f.viewModel.flag, false))
                    val nc = androidx.navigation.fragment.NavHostFragment.findNavController(f)
                    // popBackStack returns false when that destination is not on the back stack.
                    // Only then are flag cleared and loginEvent set, leaving this fragment
                    // to react.
                    if (!nc.popBackStack(R.id.priceAlertProblemFragment, false)) {
                        val viewModel = f.viewModel
                        viewModel.flag = false
                        viewModel.loginEvent.setValue(true)
                    }
                } else {
                    // throwable may be null here, since the outcome only guarantees the success
                    // flag.
                    SelreTraLoginFragment.showLoginError(f, throwable)
                }
            }
            else -> {
                val email = p1 as String
                val password = p2 as String
                val emailOk = email.isNotEmpty()
                // An empty email or password ends the call with nothing tracked and no login
                // started.
                if (emailOk) {
                    val passwordOk = password.isNotEmpty()
                    if (passwordOk) {
                        val f = fragment
                        f.analytics.track(AuthEvent(8, f.viewModel.flag, false))
                        val viewModel = f.viewModel
                        val callback = LoginResultHandler(f, 0)
                        viewModel.tracker.track(SignInTracking.INSTANCE)
                        viewModel.ssoGateway.login(email, password, completionHandler = LoginResultsContinuation(viewModel, callback, null) as suspend CoroutineScope.(SSOGateway.LoginResults) -> Unit)
                    }
                }
            }
        }
    }
}

/*
 * Handles the outcome of a registration request. Success posts Loading to the shared live data. A
 * WrongName failure with code 2 retries as a login with the same email and password and passes the
 * login result to LoginHandler. Any other failure posts a Failure built by
 * SignInViewModel.toErrorMessage.
 */
package app.auth2

import androidx.lifecycle.MutableLiveData
import de.zalmebex.android.core.services.sso.SSOConnector
import de.zalmebex.android.core.services.sso.SSOGateway
import kotlinx.coroutines.CoroutineScope
import de.zalmebex.android.core.services.sso.SSOGateway.RegisterResults

class RegisterCoroutine constructor(
    private val signInViewModel: SignInViewModel,
    private val eMail: String,
    private val password: String,
    private val resultLiveData: MutableLiveData<Any>
) {
    operator fun invoke(registerResult: RegisterResults) {
        // Result types other than Success and Failure reach the empty else branch and post
        // nothing.
        when (registerResult) {
            is RegisterResults.Success -> {
                resultLiveData.setValue(Loading.INSTANCE)
            }
            is RegisterResults.Failure -> {
                if (registerResult.error is SSOConnector.WrongName && (registerResult.error as SSOConnector.WrongName).code == 2) {
                    // The account already exists, so log in with the same credentials instead
                    signInViewModel.gateway.login(
                        eMail,
                        password
                    ) { loginResult ->
                        (LoginHandler(signInViewModel, resultLiveData, null) as suspend CoroutineScope.(SSOGateway.LoginResults) -> Unit)(this, loginResult)
                    }
                } else resultLiveData.setValue(Failure(SignInViewModel.toErrorMessage(signInViewModel, registerResult.error)))
            }
            else -> {}
        }
    }
}

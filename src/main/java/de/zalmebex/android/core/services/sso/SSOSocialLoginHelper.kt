/*
 * Sends a Firebase sign-in result to the SSO gateway as a login or a registration and reports a
 * two-case outcome to the caller. The gateway's callback runs as a coroutine, so each branch
 * switches to the main dispatcher before calling the handler.
 */
package de.zalmebex.android.core.services.sso

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SSOSocialLoginHelper {

	/**
	 * Must be assigned before signIn, or Kotlin throws UninitializedPropertyAccessException.
	 */
	lateinit var ssoGateway: SSOGateway

	sealed class Results {
		object Success : Results()
		data class Failure(val error: Throwable) : Results()
	}

	enum class SSOAction {
		LOGIN,
		REGISTER
	}

	/**
	 * The handler is called once per gateway callback, on the main thread.
	 */
	fun signIn(firebaseResults: FirebaseSignInResults, action: SSOAction, completionHandler: (results: Results) -> Unit) {
		when (action) {
			SSOAction.LOGIN -> {
				ssoGateway.loginSocial(firebaseResults.email, firebaseResults.firebaseToken, true) {
					withContext(Dispatchers.Main){
						when (it) {
							is SSOGateway.LoginResults.Failure -> {
								completionHandler(Results.Failure(it.error))
							}
							is SSOGateway.LoginResults.Success -> {
								completionHandler(Results.Success)
							}
						}
				}
			}
		}
		SSOAction.REGISTER -> {
				// Mirrors the LOGIN branch, so a gateway failure's error reaches the caller
				// unchanged.
				ssoGateway.registerAndLoginSocial(firebaseResults.email, firebaseResults.firebaseToken, setSBCAFlag = true) {
					withContext(Dispatchers.Main){
						when (it) {
							is SSOGateway.LoginResults.Failure -> {
								completionHandler(Results.Failure(it.error))
							}
							is SSOGateway.LoginResults.Success -> {
								completionHandler(Results.Success)
							}
						}
					}
				}
			}
		}
	}
}

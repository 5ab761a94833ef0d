/*
 * Manages the single-sign-on session: it gets anonymous bearer tokens, logs users in with a
 * password or a social id token, registers accounts, refreshes access tokens and logs out, and
 * writes each token with its fetch time and lifetime into secureStorage. Each callback method
 * launches a coroutine on scope and passes its LoginResults or other result to the completion
 * handler on currentUIContext. Each suspending overload wraps its callback twin with
 * suspendCoroutine, and the multi-step flows call these wrappers in turn. Password and social
 * logins and registrations first call cleanStorage. When CHECK_SBCA_FLAG_BY_LOGIN or setSBCAFlag
 * is set, success is reported only after ssoUserServiceManager answers the SBCA flag request.
 */
package de.zalmebex.android.core.services.sso

import app.logging.Logger2 as Logger
import app.locale.ExceptionLogger
import app.locale.LocaleAwareScope
import json.parseObject
import app.network.ContextController
import app.network.ErrorHookProvider
import app.startup.UserSettings
import android.os.Parcelable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SSOGateway : ContextController(), ErrorHookProvider {

    companion object {
        const val ERROR_CODE_USERNAME_ALREADY_IN_USE = 2

        /**
         * Switch shared by every SSOGateway instance. When true, password login, social login and
         * the refresh paths of login(updateBearerToken) and loginWithStoredCredentials all run
         * checkSBCAFlag before they report success.
         */
        var CHECK_SBCA_FLAG_BY_LOGIN = false
    }

    sealed class RegisterResults {
        data class Success(val accessToken: String) : RegisterResults()
        data class Failure(val error: Throwable, val source: Any?) : RegisterResults()
    }

    /**
     * In Success, isAnonymousUser = true means accessToken holds a bearer token for anonymous
     * access. False means it holds the signed-in user's access token.
     */
    sealed class LoginResults {
        data class Success(val isAnonymousUser: Boolean, val accessToken: String) : LoginResults()
        data class Failure(val error: Throwable) : LoginResults() {
            /**
             * Reads the message of the error as an object and compares its error_description
             * field. For example, a message of {"error_description":"Bad credentials"} gives true,
             * while a null message or a message without that field gives false.
             */
            val wrongCredentials: Boolean
                get() {
                    val errorDescription =
                        error.message?.parseObject()?.get(FIELD_ERROR_DESCRIPTION)
                    return errorDescription == VALUE_WRONG_CREDENTIALS
                }

            companion object {
                const val FIELD_ERROR_DESCRIPTION = "error_description"
                const val VALUE_WRONG_CREDENTIALS = "Bad credentials"
            }
        }
    }

    /** Receives the outcome of a login. */
    fun interface LoginCompletionHandler {
        suspend operator fun invoke(results: LoginResults)
    }

    /**
     * Parcelable, so the result can be placed in a Bundle or Intent. checkEmail maps a Success
     * from checkUsername to Available, a WrongName failure to AlreadyInUse and any other failure
     * to Failure.
     */
    sealed class CheckEmailResults : Parcelable {
        @Parcelize
        data class AlreadyInUse(val email: String) : CheckEmailResults()

        @Parcelize
        object Available : CheckEmailResults()

        @Parcelize
        data class Failure(val error: Throwable) : CheckEmailResults()
    }

    /**
     * Called with exceptions from the coroutines launched here. It logs the exception, forwards it
     * to exceptionLogger, then replaces scope.
     */
    override var coroutineErrorHook: (Throwable) -> Unit = {
        Logger.log("Exception: $it")
        (exceptionLogger as ExceptionLogger).log(it)
        scope = CoroutineScope(currentBackgroundContext)
    }

    /**
     * Holds every token, its lifetime and its fetch time. This and the other lateinit
     * collaborators must be assigned before any operation runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var secureStorage: UserSettings

    lateinit var ssoConnector: SSOConnector

    lateinit var ssoUserServiceManager: SSOUserServiceManager

    lateinit var exceptionLogger: LocaleAwareScope

    var scope = CoroutineScope(currentBackgroundContext)

    /**
     * The same Error instance is used for every not-logged-in failure, so callers can compare it
     * by identity.
     */
    val USER_NOT_LOGGED_IN = Error("user was not logged in")

    /**
     * Returns storage to the anonymous state. It clears the bearer and access tokens, each with
     * its fetch time and lifetime, and also the refresh token, user name, ssoUserId and social
     * flag. loggedInAtLeastOnce is left as it is.
     */
    internal fun cleanStorage() {
        secureStorage.bearerTokenInquiryDate = null
        secureStorage.bearerToken = null
        secureStorage.bearerTokenExpiresInSeconds = null

        secureStorage.accessTokenInquiryDate = null
        secureStorage.accessToken = null
        secureStorage.accessTokenExpiresInSeconds = null

        secureStorage.refreshToken = null
        secureStorage.setUserName(null)
        secureStorage.isAnonymousUser = true
        secureStorage.ssoUserId = null
        secureStorage.isLoggedInSocial = false
    }

    /**
     * Gets a bearer token, using the stored one while isBearerTokenExpired reports false.
     * Otherwise it fetches a new token and stores it only on success; a failure is passed to the
     * handler unchanged.
     */
    fun acquireBearerToken(
        completionHandler: suspend CoroutineScope.(SSOConnector.ObtainBearerTokenResults) -> Unit
    ): Job =
        scope.launch(errorHandler) {
            if (!secureStorage.isBearerTokenExpired()) {
                val bearerToken = secureStorage.bearerToken2
                val expiresInSeconds = secureStorage.bearerTokenExpiresInSeconds
                // A stored token that has not expired but lacks its value or lifetime is reported
                // as a Failure, without a network call.
                if (bearerToken != null && expiresInSeconds != null) {
                    withContext(currentUIContext) {
                        completionHandler(SSOConnector.ObtainBearerTokenResults.Success(bearerToken, expiresInSeconds))
                    }
                    return@launch
                } else {
                    val error = Error("inconsistent state of SecureStorage")
                    withContext(currentUIContext) {
                        completionHandler(SSOConnector.ObtainBearerTokenResults.Failure(error))
                    }
                    return@launch
                }
            }
            val results2 = ssoConnector.obtainBearerToken()
            if (results2 is SSOConnector.ObtainBearerTokenResults.Success) {
                // Stores the fetch time in epoch milliseconds next to the lifetime in seconds.
                secureStorage.bearerTokenInquiryDate = Date().time
                secureStorage.bearerToken = results2.bearerToken
                secureStorage.bearerTokenExpiresInSeconds = results2.expiresIn
            }
            withContext(currentUIContext) { completionHandler(results2) }
        }

    /**
     * Runs inside the caller's coroutine and gives an anonymous login: Success(true, …) with the
     * cached bearer token, or with a freshly fetched one that is stored first. A fetch failure
     * becomes LoginResults.Failure. Only login(updateBearerToken) calls it.
     */
    private suspend fun loginObtainBearerToken(completionHandler: suspend CoroutineScope.(LoginResults) -> Unit) {
        if (!secureStorage.isBearerTokenExpired()) {
            withContext(currentUIContext) {
                completionHandler(
                    LoginResults.Success(true, secureStorage.bearerToken2!!)
                )
            }
            return
        }
        val results2 = ssoConnector.obtainBearerToken()
        if (results2 is SSOConnector.ObtainBearerTokenResults.Success) {
            secureStorage.bearerToken = results2.bearerToken
            secureStorage.bearerTokenExpiresInSeconds = results2.expiresIn
            secureStorage.bearerTokenInquiryDate = Date().time
            withContext(currentUIContext) {
                completionHandler(
                    LoginResults.Success(true, results2.bearerToken)
                )
            }
            return
        } else if (results2 is SSOConnector.ObtainBearerTokenResults.Failure) {
            withContext(currentUIContext) { completionHandler(LoginResults.Failure(results2.error)) }
        }
    }

    /**
     * Bridges the callback version. The work runs as a separate job on scope, and the caller stays
     * suspended until that job's handler resumes it with the result. checkEmail and
     * registerAndLogin await this from inside their own launched coroutines.
     */
    suspend fun acquireBearerToken(): SSOConnector.ObtainBearerTokenResults {
        return suspendCoroutine { continuation ->
            acquireBearerToken() {
                continuation.resume(it)
            }
        }
    }

    /**
     * Checks whether an email is free as a user name. It first gets a bearer token through the
     * cache, then calls checkUsername.
     */
    fun checkEmail(
        email: String, completionHandler: suspend CoroutineScope.(CheckEmailResults) -> Unit
    ) =
        scope.launch(errorHandler) {
            // A non-Success result is reported only if it is a Failure; in both cases the
            // coroutine stops here.
            val results = acquireBearerToken()
            if (results !is SSOConnector.ObtainBearerTokenResults.Success) {
                if (results is SSOConnector.ObtainBearerTokenResults.Failure) {
                    withContext(currentUIContext) { completionHandler(CheckEmailResults.Failure(results.error)) }
                }
                return@launch
            }
            val results2 = ssoConnector.checkUsername(email, results.bearerToken)
            if (results2 is SSOConnector.CheckNameResults.Success)
                withContext(currentUIContext) { completionHandler(CheckEmailResults.Available) }
            else if (results2 is SSOConnector.CheckNameResults.Failure) {
                if (results2.error is SSOConnector.WrongName)
                    withContext(currentUIContext) { completionHandler(CheckEmailResults.AlreadyInUse(email)) }
                else
                    withContext(currentUIContext) { completionHandler(CheckEmailResults.Failure(results2.error)) }
            }
        }

    /**
     * Login (or register/login) with name/password
     * you can pass completionHandler. It will be called after login  (register and login)
     */
    fun login(
        name: String,
        password: String,
        setSBCAFlag: Boolean = false,
        completionHandler: suspend CoroutineScope.(LoginResults) -> Unit
    ): Job = scope.launch(errorHandler) {
        // Any earlier session is wiped before the request, so a failed login leaves the gateway in
        // the anonymous state.
        cleanStorage()
        // On success, the refresh and access tokens, lifetime, fetch time, user name and ssoUserId
        // are stored, and the user is marked as not anonymous.
        val results = ssoConnector.login(name, password)
        if (results is SSOConnector.TokensResults.Success) {
            secureStorage.refreshToken = results.refreshToken
            secureStorage.accessToken = results.accessToken
            secureStorage.accessTokenExpiresInSeconds = results.expiresIn
            secureStorage.accessTokenInquiryDate = Date().time
            secureStorage.setUserName(name)
            secureStorage.isAnonymousUser = false
            secureStorage.ssoUserId = results.ssoId
            // Set on every successful login; cleanStorage never resets it.
            secureStorage.loggedInAtLeastOnce = true
            // Chooses the SBCA step. If both flags are false, success is reported at once. If
            // setSBCAFlag is true, setSafeSBCAFlag is called. Otherwise only the global flag is
            // true, and checkSBCAFlag is called. In both SBCA cases, a failure replaces the login
            // success with LoginResults.Failure.
            if (!CHECK_SBCA_FLAG_BY_LOGIN && !setSBCAFlag) {
                withContext(currentUIContext) {
                    completionHandler(LoginResults.Success(false, results.accessToken))
                }
            } else {
                // Turns the SBCA result into a LoginResults. The receiver the manager supplies is
                // passed on as the handler's scope, and the access token comes from the login
                // result captured above.
                val sbcaFlagHandler: suspend CoroutineScope.(SSOUserServiceManager.Results) -> Unit = {
                    when (it) {
                        is SSOUserServiceManager.Results.Success -> {
                            completionHandler.invoke(
                                this,
                                LoginResults.Success(
                                    false,
                                    results.accessToken
                                )
                            )
                        }
                        is SSOUserServiceManager.Results.Failure -> {
                            completionHandler.invoke(this, LoginResults.Failure(it.error))
                        }
                    }
                }
                // the SBCA flag request is started on the UI context
                withContext(currentUIContext) {
                    // The tokens are already stored when this runs, so an SBCA failure still
                    // leaves the user logged in in storage.
                    if (setSBCAFlag) ssoUserServiceManager.setSafeSBCAFlag(
                        results.accessToken,
                        sbcaFlagHandler
                    ) else ssoUserServiceManager.checkSBCAFlag(
                        results.accessToken,
                        sbcaFlagHandler
                    )
                }
            }
        } else if (results is SSOConnector.TokensResults.Failure) {
            // A connector failure is passed on as-is; storage stays in the state cleanStorage left
            // it in.
            withContext(currentUIContext) { completionHandler(LoginResults.Failure(results.error)) }
        }
    }

    /**
     * Suspending form of the password login; it resumes with the value given to the completion
     * handler.
     */
    suspend fun login(
        name: String,
        password: String,
        setSBCAFlag: Boolean = false
    ): LoginResults =
        suspendCoroutine<LoginResults> { continuation ->
            login(name, password, setSBCAFlag) {
                continuation.resume(it)
            }
        }

    /**
     * Suspending form of registerAndLogin, built the same way with suspendCoroutine.
     */
    suspend fun registerAndLogin(
        name: String,
        password: String,
        source: String? = null,
        setSBCAFlag: Boolean = false
    ): LoginResults {
        return suspendCoroutine { continuation ->
            registerAndLogin(name, password, source, setSBCAFlag) {
                continuation.resume(it)
            }
        }
    }

    /**
     * open bearer token endpoint is requested lazily only when needed
     */
    fun registerAndLogin(
        name: String,
        password: String,
        source: String? = null,
        setSBCAFlag: Boolean = false,
        completionHandler: suspend CoroutineScope.(LoginResults) -> Unit
    ): Job = scope.launch(errorHandler) {
        // Runs the steps in order: bearer token, name check, password check, registration, then
        // login. The first step that does not succeed reports its error and ends the flow.
        cleanStorage()
        val acquireBearerTokenResults: SSOConnector.ObtainBearerTokenResults =
            acquireBearerToken()

        if (acquireBearerTokenResults !is SSOConnector.ObtainBearerTokenResults.Success) {
            if (acquireBearerTokenResults is SSOConnector.ObtainBearerTokenResults.Failure)
                withContext(currentUIContext) {
                    completionHandler(
                        LoginResults.Failure(
                            acquireBearerTokenResults.error
                        )
                    )
                }
            return@launch
        }

        // A name taken by another account arrives here as a Failure and is passed on unchanged.
        // Unlike checkEmail, it is not turned into AlreadyInUse.
        val checkUserNameResults: SSOConnector.CheckNameResults =
            ssoConnector.checkUsername(name, acquireBearerTokenResults.bearerToken)
        if (checkUserNameResults !is SSOConnector.CheckNameResults.Success) {
            if (checkUserNameResults is SSOConnector.CheckNameResults.Failure)
                withContext(currentUIContext) { completionHandler(LoginResults.Failure(checkUserNameResults.error)) }
            return@launch
        }
        // The password is checked before registering, so a rejected password causes no
        // registration call.
        val checkPasswordResults: SSOConnector.CheckPasswordResults =
            ssoConnector.checkPassword(password, acquireBearerTokenResults.bearerToken)
        if (checkPasswordResults !is SSOConnector.CheckPasswordResults.Success) {
            if (checkPasswordResults is SSOConnector.CheckPasswordResults.Failure)
                withContext(currentUIContext) { completionHandler(LoginResults.Failure(checkPasswordResults.error)) }
            return@launch
        }
        // source is passed through to the connector as-is, and may be null.
        val registerResults: SSOConnector.RegisterUserResults =
            ssoConnector.registerUser(
                name,
                password,
                acquireBearerTokenResults.bearerToken,
                source
            )
        if (registerResults !is SSOConnector.RegisterUserResults.Success) {
            if (registerResults is SSOConnector.RegisterUserResults.Failure)
                withContext(currentUIContext) { completionHandler(LoginResults.Failure(registerResults.error)) }
            return@launch
        }
        // Runs the full password login as a separate job, which calls cleanStorage again and
        // applies the SBCA rules with setSBCAFlag.
        val loginResults: LoginResults =
            login(name, password, setSBCAFlag)

        // Both branches forward the login result unchanged.
        if (loginResults is LoginResults.Success) {
            withContext(currentUIContext) { completionHandler(loginResults) }
        } else if (loginResults is LoginResults.Failure) {
            withContext(currentUIContext) { completionHandler(loginResults) }
        }
    }

    suspend fun registerAndLoginSocial(
        name: String,
        idToken: String,
        source: String? = null,
        setSBCAFlag: Boolean = false
    ): LoginResults {
        return suspendCoroutine { continuation ->
            registerAndLoginSocial(
                name,
                idToken,
                source,
                setSBCAFlag,
                completionHandler = { continuation.resume(it) }
            )
        }
    }

    /**
     * Social registration: a bearer token is fetched straight from ssoConnector, without the
     * cache, and stored. registerUserSocial is then called, followed by the private loginSocial
     * with that token.
     */
    fun registerAndLoginSocial(
        name: String,
        idToken: String,
        source: String? = null,
        setSBCAFlag: Boolean = false,
        completionHandler: suspend CoroutineScope.(LoginResults) -> Unit
    ): Job = scope.launch(errorHandler) {
        cleanStorage()
        val openBearerTokenResult = ssoConnector.obtainBearerToken()
        if (openBearerTokenResult !is SSOConnector.ObtainBearerTokenResults.Success) {
            if (openBearerTokenResult is SSOConnector.ObtainBearerTokenResults.Failure) {
                withContext(currentUIContext) {
                    completionHandler(LoginResults.Failure(openBearerTokenResult.error))
                }
            }
            return@launch
        }
        // The private loginSocial starts with cleanStorage, which clears these stored bearer
        // fields again; the token still reaches it as a parameter.
        secureStorage.bearerToken = openBearerTokenResult.bearerToken
        secureStorage.bearerTokenExpiresInSeconds = openBearerTokenResult.expiresIn
        secureStorage.bearerTokenInquiryDate = Date().time
        val registerResults = ssoConnector.registerUserSocial(
            idToken,
            openBearerTokenResult.bearerToken,
            source
        )
        if (registerResults !is SSOConnector.RegisterUserResults.Success) {
            if (registerResults is SSOConnector.RegisterUserResults.Failure)
                withContext(currentUIContext) {
                    completionHandler(LoginResults.Failure(registerResults.error))
                }
            return@launch
        }
        // Four arguments with a String bearerToken select the private suspending overload, not the
        // public loginSocial(name, idToken, setSBCAFlag).
        val loginResults: LoginResults =
            loginSocial(name, idToken, openBearerTokenResult.bearerToken, setSBCAFlag)

        if (loginResults is LoginResults.Success) {
            withContext(currentUIContext) { completionHandler(loginResults) }
        } else if (loginResults is LoginResults.Failure) {
            withContext(currentUIContext) { completionHandler(loginResults) }
        }
    }

    /**
     * Suspending bridge to the private callback version, used once a bearer token is already in
     * hand.
     */
    private suspend fun loginSocial(
        name: String,
        idToken: String,
        bearerToken: String,
        setSBCAFlag: Boolean = false
    ): LoginResults {
        return suspendCoroutine { continuation ->
            loginSocial(name, idToken, bearerToken, setSBCAFlag) {
                continuation.resume(it)
            }
        }
    }

    /**
     * Social counterpart of the password login. The connector is given the id token and bearer
     * token, and on success the same fields are stored, plus isLoggedInSocial = true.
     */
    private fun loginSocial(
        name: String,
        idToken: String,
        bearerToken: String,
        setSBCAFlag: Boolean = false,
        completionHandler: suspend CoroutineScope.(LoginResults) -> Unit
    ): Job {
        return scope.launch(errorHandler) {
            cleanStorage()
            val results = ssoConnector.loginSocial(idToken, bearerToken)
            if (results is SSOConnector.TokensResults.Success) {
                secureStorage.refreshToken = results.refreshToken
                secureStorage.accessToken = results.accessToken
                secureStorage.accessTokenExpiresInSeconds = results.expiresIn
                secureStorage.accessTokenInquiryDate = Date().time
                secureStorage.setUserName(name)
                secureStorage.isAnonymousUser = false
                secureStorage.ssoUserId = results.ssoId
                secureStorage.isLoggedInSocial = true
                secureStorage.loggedInAtLeastOnce = true
                // Same decision as in the password login, written the other way round. Here the
                // SBCA request starts from the background coroutine, not inside
                // withContext(currentUIContext).
                if (CHECK_SBCA_FLAG_BY_LOGIN || setSBCAFlag) {
                    val sbcaFlagHandler: suspend CoroutineScope.(SSOUserServiceManager.Results) -> Unit = {
                        when (it) {
                            is SSOUserServiceManager.Results.Success -> {
                                completionHandler.invoke(
                                    this,
                                    LoginResults.Success(false, results.accessToken)
                                )
                            }
                            is SSOUserServiceManager.Results.Failure -> {
                                completionHandler.invoke(
                                    this,
                                    LoginResults.Failure(
                                        it.error
                                    )
                                )
                            }
                        }
                    }
                    if (setSBCAFlag) ssoUserServiceManager.setSafeSBCAFlag(
                        results.accessToken,
                        sbcaFlagHandler
                    ) else ssoUserServiceManager.checkSBCAFlag(
                        results.accessToken,
                        sbcaFlagHandler
                    )

                } else withContext(currentUIContext) {
                    completionHandler(
                        LoginResults.Success(
                            false,
                            results.accessToken
                        )
                    )
                }
            } else if (results is SSOConnector.TokensResults.Failure) {
                withContext(currentUIContext) { completionHandler(LoginResults.Failure(results.error)) }
            }
        }
    }

    /**
     * Restores a session from storage. With an expired access token, an anonymous user gets either
     * a fresh bearer token (updateBearerToken) or USER_NOT_LOGGED_IN, while a registered user goes
     * through the refresh token. With an unexpired access token, the stored token is returned
     * without a network call, unless the user is anonymous and updateBearerToken is set.
     */
    fun login(
        updateBearerToken: Boolean = false,
        completionHandler: suspend CoroutineScope.(LoginResults) -> Unit
    ): Job = scope.launch(errorHandler) {
        if (secureStorage.isAccessTokenExpired()) {
            // An anonymous session has no refresh token, so only a bearer token can be offered.
            if (secureStorage.isAnonymousUser2()) {
                if (updateBearerToken) {
                    loginObtainBearerToken(completionHandler)
                    return@launch
                } else {
                    withContext(currentUIContext) {
                        completionHandler(
                            LoginResults.Failure(
                                USER_NOT_LOGGED_IN
                            )
                        )
                    }
                    return@launch
                }
            }
            val refreshToken = secureStorage.refreshToken2
            // With no refresh token, the user is marked anonymous so later calls take the
            // anonymous branch. The other stored fields are left untouched.
            if (refreshToken == null) {
                secureStorage.isAnonymousUser = true
                withContext(currentUIContext) { completionHandler(LoginResults.Failure(USER_NOT_LOGGED_IN)) }
                return@launch
            }
            val results = ssoConnector.refreshToken(refreshToken)
            if (results is SSOConnector.TokensResults.Success) {
                // The refresh token returned by the refresh replaces the one just used. The user
                // name and anonymous flag stay as they were.
                secureStorage.refreshToken = results.refreshToken
                secureStorage.accessToken = results.accessToken
                secureStorage.ssoUserId = results.ssoId
                secureStorage.accessTokenExpiresInSeconds = results.expiresIn
                secureStorage.accessTokenInquiryDate = Date().time
                // Only the global flag applies here, since this overload has no setSBCAFlag. The
                // callback switches to currentUIContext itself.
                if (CHECK_SBCA_FLAG_BY_LOGIN) {
                    ssoUserServiceManager.checkSBCAFlag(results.accessToken) { result ->
                        withContext(currentUIContext) {
                            when (result) {
                                is SSOUserServiceManager.Results.Success -> {
                                    completionHandler(
                                        LoginResults.Success(
                                            false,
                                            results.accessToken
                                        )
                                    )
                                }
                                is SSOUserServiceManager.Results.Failure -> {
                                    completionHandler(LoginResults.Failure(result.error))
                                }
                            }
                        }
                    }
                } else {
                    withContext(currentUIContext) {
                        completionHandler(
                            LoginResults.Success(false, results.accessToken)
                        )
                    }
                }
            } else if (results is SSOConnector.TokensResults.Failure) {
                withContext(currentUIContext) { completionHandler(LoginResults.Failure(results.error)) }
            }
            // Prevents the unexpired-token branch below from running after a refresh.
            return@launch
        }
        // we don't have to refresh token
        if (secureStorage.isAnonymousUser2()) {
            // Example: anonymous, updateBearerToken = false, token not expired gives Success(true,
            // bearerToken2) straight from storage.
            if (updateBearerToken) {
                loginObtainBearerToken(completionHandler)
            } else {
                withContext(currentUIContext) {
                    completionHandler(LoginResults.Success(true, secureStorage.bearerToken2!!))
                }
            }
        } else {
            withContext(currentUIContext) { completionHandler(LoginResults.Success(false, secureStorage.accessToken!!)) }
        }
    }

    /**
     * Suspending form of login(updateBearerToken); it resumes with whatever the callback version
     * reports.
     */
    suspend fun login(updateBearerToken: Boolean = false): LoginResults {
        return suspendCoroutine { continuation ->
            login(updateBearerToken, completionHandler = { continuation.resume(it) })
        }
    }

    /**
     * Ends the session. An anonymous user gets null at once. Otherwise, storage is cleared and the
     * server logout result is passed to the handler. If there was no refresh token to send, the
     * handler gets null.
     */
    fun logout(completionHandler: suspend CoroutineScope.(SSOConnector.LogoutResults?) -> Unit): Job {
        // These callbacks run in a new CoroutineScope on currentUIContext, not on scope, so
        // replacing scope does not affect them.
        fun coroutineWrapper(block: suspend CoroutineScope.() -> Unit): Job =
            CoroutineScope(currentUIContext).launch(errorHandler) { block() }

        if (secureStorage.isAnonymousUser2()) {
            return coroutineWrapper { completionHandler(null) }
        } else {
            // The refresh token is read before cleanStorage erases it. Storage is cleared before
            // the server call, so the local session ends whatever the network outcome.
            val refresh = secureStorage.refreshToken2
            cleanStorage()
            return refresh?.let {
                // The Job returned by ssoConnector.logout becomes the result of this method.
                ssoConnector.logout(it) { results -> coroutineScope { completionHandler(results) } }
            } ?: coroutineWrapper {
                completionHandler(null)
            }
        }
    }

    /**
     * Suspending form of the public social login; it resumes with its callback result.
     */
    suspend fun loginSocial(name: String, idToken: String, setSBCAFlag: Boolean = false): LoginResults {
        return suspendCoroutine { continuation ->
            loginSocial(name, idToken, setSBCAFlag, completionHandler = { continuation.resume(it) })
        }
    }

    /**
     * Social login for an existing account. It always fetches a new bearer token instead of using
     * the cache, stores it, and then runs the private loginSocial.
     */
    fun loginSocial(
        name: String, idToken: String,
        setSBCAFlag: Boolean = false,
        completionHandler: suspend CoroutineScope.(LoginResults) -> Unit
    ): Job =
        scope.launch(errorHandler) {
            val results = ssoConnector.obtainBearerToken()
            if (results !is SSOConnector.ObtainBearerTokenResults.Success) {
                if (results is SSOConnector.ObtainBearerTokenResults.Failure) {
                    withContext(currentUIContext) { completionHandler(LoginResults.Failure(results.error)) }
                }
                return@launch
            }
            secureStorage.bearerToken = results.bearerToken
            secureStorage.bearerTokenExpiresInSeconds = results.expiresIn
            secureStorage.bearerTokenInquiryDate = Date().time
            val loginResults: LoginResults =
                loginSocial(name, idToken, results.bearerToken, setSBCAFlag)

            if (loginResults is LoginResults.Success) {
                withContext(currentUIContext) { completionHandler(loginResults) }
            } else if (loginResults is LoginResults.Failure) {
                // A Success is forwarded as-is; a Failure is rebuilt with the same error.
                withContext(currentUIContext) { completionHandler(LoginResults.Failure(loginResults.error)) }
            }
        }

    /**
     * Same flow as login(updateBearerToken = false), except that an anonymous user with an
     * unexpired token gets USER_NOT_LOGGED_IN instead of Success(true, bearer). Only a registered
     * session counts as logged in.
     */
    fun loginWithStoredCredentials(
        completionHandler: suspend CoroutineScope.(LoginResults) -> Unit
    ): Job =
        scope.launch(errorHandler) {
            if (secureStorage.isAccessTokenExpired()) {
                if (secureStorage.isAnonymousUser2()) {
                    withContext(currentUIContext) {
                        completionHandler(
                            LoginResults.Failure(
                                USER_NOT_LOGGED_IN
                            )
                        )
                    }
                    return@launch
                }
                val refreshToken = secureStorage.refreshToken2
                // As in login, a missing refresh token marks the user anonymous before the failure
                // is reported.
                if (refreshToken == null) {
                    secureStorage.isAnonymousUser = true
                    withContext(currentUIContext) {
                        completionHandler(
                            LoginResults.Failure(
                                USER_NOT_LOGGED_IN
                            )
                        )
                    }
                    return@launch
                }
                val results = ssoConnector.refreshToken(refreshToken)
                if (results is SSOConnector.TokensResults.Success) {
                    secureStorage.refreshToken = results.refreshToken
                    secureStorage.accessToken = results.accessToken
                    secureStorage.ssoUserId = results.ssoId
                    secureStorage.accessTokenExpiresInSeconds = results.expiresIn
                    secureStorage.accessTokenInquiryDate = Date().time
                    if (CHECK_SBCA_FLAG_BY_LOGIN) {
                        // Here completionHandler runs in the scope the checkSBCAFlag callback
                        // receives, with no withContext(currentUIContext) around it, unlike the
                        // branch below.
                        ssoUserServiceManager.checkSBCAFlag(
                            results.accessToken
                        ) {
                            when (it) {
                                is SSOUserServiceManager.Results.Success -> {
                                    completionHandler(
                                        LoginResults.Success(
                                            false,
                                            results.accessToken
                                        )
                                    )
                                }
                                is SSOUserServiceManager.Results.Failure -> {
                                    completionHandler(LoginResults.Failure(it.error))
                                }
                            }
                        }
                    } else {
                        withContext(currentUIContext) {
                            completionHandler(
                                LoginResults.Success(false, results.accessToken))
                        }
                    }
                } else if (results is SSOConnector.TokensResults.Failure) {
                    withContext(currentUIContext) { completionHandler(LoginResults.Failure(results.error)) }
                }
                return@launch
            }
            // we don't have to refresh token
            if (secureStorage.isAnonymousUser2()) {
                // Example: a stored anonymous session with a valid bearer token still gives
                // Failure(USER_NOT_LOGGED_IN) here.
                withContext(currentUIContext) {
                    completionHandler(
                        LoginResults.Failure(
                            USER_NOT_LOGGED_IN
                        )
                    )
                }
            } else withContext(currentUIContext) {
                completionHandler(LoginResults.Success(false, secureStorage.accessToken!!)) }
        }


    /**
     * Suspending form of loginWithStoredCredentials; it resumes with its callback result.
     */
    suspend fun loginWithStoredCredentials(): LoginResults {
        return suspendCoroutine { continuation ->
            loginWithStoredCredentials(
                completionHandler = { continuation.resume(it) }
            )
        }
    }


}

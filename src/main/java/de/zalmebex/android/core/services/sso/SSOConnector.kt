/*
 * Sends single sign-on requests through the injected NetworkClient. Each public call picks a base
 * URL and path, a body encoding, an authorization scheme and a body string, then passes them to
 * post. post turns the encoding and scheme into headers, builds the request and enqueues it. The
 * reply goes to a per-call handler that turns the raw SSOCommunicationResults into a typed sealed
 * result with Success and Failure cases. Token and revoke calls send form bodies with Basic
 * authorization from SSOAuthorization.secret, while account and validation calls send JSON with a
 * bearer token from the caller. The suspending overloads at the end wrap the callback calls
 * through suspendCoroutine.
 */
package de.zalmebex.android.core.services.sso

import de.zalmebex.android.core.services.sso.SSOConnector.AuthorizationType.BASIC
import de.zalmebex.android.core.services.sso.SSOConnector.AuthorizationType.BEARER
import de.zalmebex.android.core.services.sso.SSOConnector.Encoding.JSON
import de.zalmebex.android.core.services.sso.SSOConnector.Encoding.X_WWW_FORM
import kotlinx.coroutines.Job as RequestHandle
import java.net.URLEncoder
import kotlin.coroutines.suspendCoroutine
import app.network.BodyType as AirportLookupBlock
import app.network.NetworkClient
import app.network.enqueue
import org.json.JSONObject
import app.request.RequestBuilder

/**
 * The authfacade URL serves the OAuth token and revoke paths, the account URL serves the register
 * and social paths, and the validation URL serves the check paths.
 */
class SSOConnector(
    private val zalmebexAuthfacadeUrl: String,
    private val zalmebexAccountUrl: String,
    private val zalmebexValidationUrl: String,
    private val serviceConnector: NetworkClient,
) {

    /**
     * The encoding decides both the Content-Type header and the body type given to the request
     * creator.
     */
    internal enum class Encoding {
        X_WWW_FORM,
        JSON,
    }

    /**
     * With NONE, post adds no Authorization header; no call in this class passes NONE.
     */
    internal enum class AuthorizationType {
        NONE,
        BASIC,
        BEARER,
    }

    // Sends a POST request with headers derived from the encoding and the authorization type.
    private fun post(
        url: String,
        encoding: Encoding,
        authorizationType: AuthorizationType,
        authorization: String?,
        value: String,
        completionHandler: suspend (SSOCommunicationResults) -> Unit,
    ): RequestHandle {
        // Headers for this one request, filled by the two when blocks below before the request
        // creator receives them.
        val headers = mutableMapOf<String?, String?>()

        val sendBlock = when (encoding) {
            Encoding.X_WWW_FORM -> {
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                AirportLookupBlock.WWW_FORM
            }

            Encoding.JSON -> {
                headers["Content-Type"] = "application/json"
                // Only JSON requests send an Accept header; form requests send Content-Type alone.
                headers["Accept"] = "application/zalmebex.sso.v1+json"
                AirportLookupBlock.JSON
            }
        }

        // A null authorization adds no header, even for BASIC or BEARER. For example, BEARER with
        // "abc" yields the header "Authorization: Bearer abc".
        when (authorizationType) {
            AuthorizationType.BASIC -> {
                authorization?.let {
                    headers["Authorization"] = "Basic $authorization"
                }
            }

            AuthorizationType.BEARER -> {
                authorization?.let {
                    headers["Authorization"] = "Bearer $authorization"
                }
            }

            AuthorizationType.NONE -> {}
        }

        // The URL, body type, headers and body string are bound into one creator, which is set
        // below as the builder's factory.
        val requestCreator = postRequestCreator(url, sendBlock, headers, value)
        // Returns the Job from enqueue, so a caller of a callback method can cancel the request.
        // The completion handler reaches the network client only after postHandler wraps it.
        return serviceConnector.enqueue(
            RequestBuilder().apply {
                input = null
                factory = requestCreator
                // SSO POST bodies are not logged, since token, revoke and register calls carry
                // tokens and credentials.
                logBody = false
            },
            null,
            postHandler(completionHandler),
        )
    }

    /**
     * Uses the client_credentials grant with Basic authorization. The JSON calls below each take a
     * bearer token as a parameter.
     */
    fun obtainBearerToken(completionHandler: suspend (obtainBearerTokenResults: ObtainBearerTokenResults) -> Unit): RequestHandle {
        return post(
            "$zalmebexAuthfacadeUrl/oauth/token",
            X_WWW_FORM,
            BASIC,
            SSOAuthorization.secret,
            "grant_type=client_credentials",
            obtainBearerTokenHandler(completionHandler),
        )
    }

    fun loginSocial(
        idToken: String,
        bearerToken: String,
        completionHandler: suspend (tokenResults: TokensResults) -> Unit,
    ): RequestHandle {
        // JSONObject.quote escapes the value and adds the surrounding quotes, so an idToken of abc
        // gives {"idToken": "abc"}. The same approach keeps a value that contains a quote valid
        // JSON.
        val postData: String = """{"idToken": ${JSONObject.quote(idToken)}}""".trimIndent()

        return post(
            "$zalmebexAccountUrl/social/login",
            JSON,
            BEARER,
            bearerToken,
            postData,
            loginSocialHandler(completionHandler),
        )
    }

    fun logout(
        refreshToken: String,
        completionHandler: suspend (logoutResults: LogoutResults) -> Unit,
    ): RequestHandle {
        // The refresh token goes to the revoke path as the token form field, with the same Basic
        // authorization as the token calls.
        val postData = "token=$refreshToken"
        return post(
            "$zalmebexAuthfacadeUrl/oauth/revoke",
            X_WWW_FORM,
            BASIC,
            SSOAuthorization.secret,
            postData,
            logoutHandler(completionHandler),
        )
    }

    fun refreshToken(
        refreshToken: String,
        completionHandler: suspend (tokenResults: TokensResults) -> Unit,
    ): RequestHandle {
        // Posts to the same token path as login and obtainBearerToken, but with the refresh_token
        // grant and its own handler.
        val postData = "grant_type=refresh_token&refresh_token=$refreshToken"
        return post(
            "$zalmebexAuthfacadeUrl/oauth/token",
            X_WWW_FORM,
            BASIC,
            SSOAuthorization.secret,
            postData,
            refreshTokenHandler(completionHandler),
        )
    }

    fun checkUsername(
        email: String,
        bearerToken: String,
        completionHandler: suspend (checkNameResults: CheckNameResults) -> Unit,
    ): RequestHandle {
        val postData: String = """{"email": ${JSONObject.quote(email)}}""".trimIndent()
        return post(
            "$zalmebexValidationUrl/check/username",
            JSON,
            BEARER,
            bearerToken,
            postData,
            checkUsernameHandler(completionHandler),
        )
    }

    fun checkPassword(
        password: String,
        bearerToken: String,
        completionHandler: suspend (checkPasswordResults: CheckPasswordResults) -> Unit,
    ): RequestHandle {
        val postData: String = """{"password": ${JSONObject.quote(password)}}""".trimIndent()
        return post(
            "$zalmebexValidationUrl/check/password",
            JSON,
            BEARER,
            bearerToken,
            postData,
            checkPasswordHandler(completionHandler),
        )
    }

    fun getPasswordValidationMessages(
        language: String,
        bearerToken: String,
        completionHandler: suspend (validationMessagesResults: ValidationMessagesResults) -> Unit,
    ): RequestHandle {
        // The language string is the only field sent. The handler turns the reply into the
        // ValidationMessagesResults passed to the caller.
        val postData: String = """{"language": ${JSONObject.quote(language)}}""".trimIndent()
        return post(
            "$zalmebexValidationUrl/check/password/messages",
            JSON,
            BEARER,
            bearerToken,
            postData,
            getPasswordValidationMessagesHandler(completionHandler),
        )
    }

    fun registerUser(
        email: String,
        password: String,
        bearerToken: String,
        source: String? = null,
        completionHandler: suspend (registerUserResults: RegisterUserResults) -> Unit,
    ): RequestHandle {
        // When source is null, the source key is left out of the body rather than sent as null.
        // For example, a source of "app" gives three keys.
        val postData: String = if (source != null) {
            """
            {"username": ${JSONObject.quote(email)},"password": ${JSONObject.quote(password)},"source": ${JSONObject.quote(source)}}
            """.trimIndent()
        } else {
            """
            {"username": ${JSONObject.quote(email)},"password": ${JSONObject.quote(password)}}
            """.trimIndent()
        }
        return post(
            "$zalmebexAccountUrl/register",
            JSON,
            BEARER,
            bearerToken,
            postData,
            registerUserHandler(completionHandler),
        )
    }

    fun registerUserSocial(
        idToken: String,
        bearerToken: String,
        source: String? = null,
        completionHandler: suspend (registerUserResults: RegisterUserResults) -> Unit,
    ): RequestHandle {
        // As in registerUser, the source key appears only when source is not null.
        val postData: String = if (source != null) {
            """
            {"idToken": ${JSONObject.quote(idToken)},"source": ${JSONObject.quote(source)}}
            """.trimIndent()
        } else {
            """
            {"idToken": ${JSONObject.quote(idToken)}}
            """.trimIndent()
        }
        return post(
            "$zalmebexAccountUrl/social/register",
            JSON,
            BEARER,
            bearerToken,
            postData,
            registerUserSocialHandler(completionHandler),
        )
    }

    fun login(
        email: String,
        password: String,
        completionHandler: suspend (tokenResults: TokensResults) -> Unit,
    ): RequestHandle {
        val postData = "grant_type=password" +
                "&username=" + URLEncoder.encode(email, "UTF-8") +
                "&password=" + URLEncoder.encode(password, "UTF-8")

        return post(
            "$zalmebexAuthfacadeUrl/oauth/token",
            X_WWW_FORM,
            BASIC,
            SSOAuthorization.secret,
            postData,
            loginHandler(completionHandler),
        )
    }

    /**
     * The raw outcome of post. Success carries the response body as a string, which may be null.
     */
    sealed class SSOCommunicationResults {
        data class Success(val json: String?) : SSOCommunicationResults()
        data class Failure(val error: Throwable) : SSOCommunicationResults()
    }

    sealed class ObtainBearerTokenResults {
        /**
         * The token and its expiresIn value, as returned by obtainBearerToken's handler.
         */
        data class Success(val bearerToken: String, val expiresIn: Int) :
            ObtainBearerTokenResults()

        data class Failure(val error: Throwable) : ObtainBearerTokenResults()
    }

    sealed class LogoutResults {
        /**
         * Success carries no response data; ok defaults to true.
         */
        data class Success(val ok: Boolean = true) : LogoutResults()
        data class Failure(val error: Throwable) : LogoutResults()
    }

    /**
     * Shared by login, loginSocial and refreshToken, so all three report the same four fields on
     * success.
     */
    sealed class TokensResults {
        data class Success(
            val accessToken: String,
            val refreshToken: String,
            val ssoId: String,
            val expiresIn: Int
        ) : TokensResults()

        data class Failure(val error: Throwable) : TokensResults()
    }

    sealed class CheckNameResults {
        object Success : CheckNameResults()
        data class Failure(val error: Throwable) : CheckNameResults()
    }

    /**
     * A Throwable subclass, so it can serve as the error of a Failure result; it carries an
     * integer code.
     */
    class WrongName(val code: Int) : Throwable()

    sealed class CheckPasswordResults {
        object Success : CheckPasswordResults()
        data class Failure(val error: Throwable) : CheckPasswordResults()
    }

    /**
     * Keeps the raw JSON body, which may be null.
     */
    class WrongPassword(val json: String?) : Throwable()

    /**
     * Wraps a string-to-string map of messages.
     */
    class ValidationMessages(val messages: Map<String, String>)

    sealed class ValidationMessagesResults {
        data class Success(val messages: ValidationMessages) : ValidationMessagesResults()
        data class Failure(val error: Throwable) : ValidationMessagesResults()
    }

    sealed class RegisterUserResults {
        data class Success(val ok: Boolean = true) : RegisterUserResults()
        data class Failure(val error: Throwable) : RegisterUserResults()
    }

    // Suspending variants of the callback-based calls above.
    suspend fun obtainBearerToken(): ObtainBearerTokenResults = suspendCoroutine {
        // suspendCoroutine hands its continuation to a resume adapter, which is passed as the
        // completion handler. The Job returned by the callback call is dropped, so this form gives
        // the caller no request handle.
        this.obtainBearerToken(obtainBearerTokenResume(it))
    }

    suspend fun loginSocial(
        idToken: String,
        bearerToken: String,
    ): TokensResults = suspendCoroutine {
        // Resumes with the same TokensResults that the callback form delivers.
        this.loginSocial(idToken, bearerToken, loginSocialResume(it))
    }

    suspend fun logout(
        refreshToken: String,
    ): LogoutResults = suspendCoroutine {
        // The continuation goes through logoutResume, which is passed as the completion handler.
        this.logout(refreshToken, logoutResume(it))
    }

    suspend fun refreshToken(
        refreshToken: String,
    ): TokensResults = suspendCoroutine {
        // Calls the callback form, which posts the refresh_token grant to the token path.
        this.refreshToken(refreshToken, refreshTokenResume(it))
    }

    suspend fun checkPassword(
        password: String,
        bearerToken: String,
    ): CheckPasswordResults = suspendCoroutine {
        // The continuation goes through checkPasswordResume, which is passed as the completion
        // handler.
        this.checkPassword(password, bearerToken, checkPasswordResume(it))
    }

    suspend fun checkUsername(
        email: String,
        bearerToken: String,
    ): CheckNameResults = suspendCoroutine {
        // The continuation goes through checkUsernameResume, which is passed as the completion
        // handler.
        this.checkUsername(email, bearerToken, checkUsernameResume(it))
    }

    suspend fun registerUserSocial(
        idToken: String,
        bearerToken: String,
        source: String? = null,
    ): RegisterUserResults = suspendCoroutine {
        // A source left at its null default is forwarded as null, so the body has no source key.
        this.registerUserSocial(idToken, bearerToken, source, registerUserSocialResume(it))
    }

    suspend fun login(
        email: String,
        password: String,
    ): TokensResults = suspendCoroutine {
        // The email and password are form-encoded by the callback form before sending.
        this.login(email, password, loginResume(it))
    }

    suspend fun registerUser(
        email: String,
        password: String,
        bearerToken: String,
        source: String? = null,
    ): RegisterUserResults = suspendCoroutine {
        // Forwards source unchanged; a null source leaves the source key out of the body.
        this.registerUser(email, password, bearerToken, source, registerUserResume(it))
    }
}

package de.zalmebex.android.core.services.sso

import app.network.ApiResponse
import app.network.BodyType
import app.network.RequestContext
import app.network.RequestHolder
import de.zalmebex.android.core.services.sso.SSOConnector.CheckNameResults
import de.zalmebex.android.core.services.sso.SSOConnector.CheckPasswordResults
import de.zalmebex.android.core.services.sso.SSOConnector.LogoutResults
import de.zalmebex.android.core.services.sso.SSOConnector.ObtainBearerTokenResults
import de.zalmebex.android.core.services.sso.SSOConnector.RegisterUserResults
import de.zalmebex.android.core.services.sso.SSOConnector.SSOCommunicationResults
import de.zalmebex.android.core.services.sso.SSOConnector.TokensResults
import de.zalmebex.android.core.services.sso.SSOConnector.ValidationMessagesResults
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// The request factory and the result handlers that SSOConnector hands to the network client,
// and the resumers behind its suspending calls.

internal fun postRequestCreator(
    url: String,
    bodyType: BodyType,
    headers: Map<String?, String?>,
    body: String,
): (Any?) -> RequestContext = {
    @Suppress("UNCHECKED_CAST")
    createPostRequest(url, bodyType, headers as Map<String, String>, body)
}

internal fun postHandler(
    completionHandler: suspend (SSOCommunicationResults) -> Unit,
): suspend CoroutineScope.(RequestHolder?, ApiResponse) -> Unit = { holder, response ->
    handlePostResponse(holder, response) { completionHandler(it) }
}

internal fun obtainBearerTokenHandler(completionHandler: suspend (ObtainBearerTokenResults) -> Unit): suspend (SSOCommunicationResults) -> Unit =
    { results -> coroutineScope { handleObtainBearerTokenResults(results) { completionHandler(it) } } }

internal fun loginSocialHandler(completionHandler: suspend (TokensResults) -> Unit): suspend (SSOCommunicationResults) -> Unit =
    { results -> coroutineScope { handleLoginSocialResults(results) { completionHandler(it) } } }

internal fun logoutHandler(completionHandler: suspend (LogoutResults) -> Unit): suspend (SSOCommunicationResults) -> Unit =
    { results -> coroutineScope { handleLogoutResults(results) { completionHandler(it) } } }

internal fun refreshTokenHandler(completionHandler: suspend (TokensResults) -> Unit): suspend (SSOCommunicationResults) -> Unit =
    { results -> coroutineScope { handleRefreshTokenResult({ completionHandler(it) }, results) } }

internal fun checkUsernameHandler(completionHandler: suspend (CheckNameResults) -> Unit): suspend (SSOCommunicationResults) -> Unit =
    { results -> coroutineScope { CheckUsernameResultHandler { _, it -> completionHandler(it) }(this, results) } }

internal fun checkPasswordHandler(completionHandler: suspend (CheckPasswordResults) -> Unit): suspend (SSOCommunicationResults) -> Unit =
    { results -> coroutineScope { CheckPasswordResultHandler { _, it -> completionHandler(it) }(this, results) } }

internal fun getPasswordValidationMessagesHandler(completionHandler: suspend (ValidationMessagesResults) -> Unit): suspend (SSOCommunicationResults) -> Unit =
    { results -> coroutineScope { ValidationMessagesResultHandler { _, it -> completionHandler(it) }(this, results) } }

internal fun registerUserHandler(completionHandler: suspend (RegisterUserResults) -> Unit): suspend (SSOCommunicationResults) -> Unit =
    { results -> coroutineScope { handleRegisterUserResult({ completionHandler(it) }, results) } }

internal fun registerUserSocialHandler(completionHandler: suspend (RegisterUserResults) -> Unit): suspend (SSOCommunicationResults) -> Unit =
    { results -> coroutineScope { handleRegisterUserSocialResult({ completionHandler(it) }, results) } }

internal fun loginHandler(completionHandler: suspend (TokensResults) -> Unit): suspend (SSOCommunicationResults) -> Unit =
    { results -> coroutineScope { LoginResultHandler { _, it -> completionHandler(it) }(this, results) } }

internal fun obtainBearerTokenResume(continuation: Continuation<ObtainBearerTokenResults>): suspend (ObtainBearerTokenResults) -> Unit =
    { resumeObtainBearerTokenResults(continuation, it) }

internal fun loginSocialResume(continuation: Continuation<TokensResults>): suspend (TokensResults) -> Unit =
    { resumeLoginSocialTokens(continuation, it) }

internal fun logoutResume(continuation: Continuation<LogoutResults>): suspend (LogoutResults) -> Unit =
    { resumeLogoutResults(continuation, it) }

internal fun refreshTokenResume(continuation: Continuation<TokensResults>): suspend (TokensResults) -> Unit =
    { coroutineScope { completeRefreshToken(continuation, it) } }

internal fun checkPasswordResume(continuation: Continuation<CheckPasswordResults>): suspend (CheckPasswordResults) -> Unit =
    { coroutineScope { CheckPasswordResumer(continuation)(this, it) } }

internal fun checkUsernameResume(continuation: Continuation<CheckNameResults>): suspend (CheckNameResults) -> Unit =
    { coroutineScope { CheckUsernameResumer(continuation)(this, it) } }

internal fun registerUserSocialResume(continuation: Continuation<RegisterUserResults>): suspend (RegisterUserResults) -> Unit =
    { coroutineScope { completeRegisterUserSocial(continuation, it) } }

internal fun loginResume(continuation: Continuation<TokensResults>): suspend (TokensResults) -> Unit =
    { coroutineScope { LoginResumer(continuation)(this, it) } }

internal fun registerUserResume(continuation: Continuation<RegisterUserResults>): suspend (RegisterUserResults) -> Unit =
    { coroutineScope { completeRegisterUser(continuation, it) } }

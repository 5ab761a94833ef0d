package de.zalmebex.android.core.services.sso

import app.account.AccountRepository
import app.locale.ExceptionLogger
import app.locale.LocaleHelper
import app.network.NetworkClient
import app.network.NetworkMonitor
import app.startup.UserSettings
import de.zalmebex.android.core.services.sso.SSOConnector.ObtainBearerTokenResults
import de.zalmebex.android.core.services.sso.SSOConnector.RegisterUserResults
import de.zalmebex.android.core.services.sso.SSOGateway.LoginResults
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.server.LocalServer

/** Email/password login through the gateway against the local server: tokens kept, a wrong password reported as such. */
@RunWith(RobolectricTestRunner::class)
class SSOGatewayLoginTest {

    private fun <T : Any> await(start: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        start { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return result!!
    }

    @Test
    fun registeredUserLogsInAndAWrongPasswordIsReportedAsWrongCredentials() {
        val server = LocalServer.start(0)
        try {
            val base = server.baseUrl()
            val client = NetworkClient(OkHttpClient(), Request.Builder(), NetworkMonitor().apply { connected = true }, ExceptionLogger())
            val connector = SSOConnector("$base/iam/auth", "$base/iam/account", "$base/iam/validation", client)
            val storage = UserSettings(RuntimeEnvironment.getApplication(), LocaleHelper(), AccountRepository())
            val gateway = SSOGateway().apply {
                secureStorage = storage
                ssoConnector = connector
                exceptionLogger = ExceptionLogger()
            }
            val bearer = await<ObtainBearerTokenResults> { done -> connector.obtainBearerToken { done(it) } } as ObtainBearerTokenResults.Success
            val registered = await<RegisterUserResults> { done -> connector.registerUser("jane@example.org", "secret123", bearer.bearerToken, null) { done(it) } }
            assertEquals(RegisterUserResults.Success(), registered)

            val login = await<LoginResults> { done -> gateway.login("jane@example.org", "secret123") { done(it) } }
            assertTrue(login is LoginResults.Success)
            assertEquals(storage.accessToken, (login as LoginResults.Success).accessToken)
            assertFalse(storage.isAnonymousUser)
            assertEquals("jane@example.org", storage.getUserName())

            val wrong = await<LoginResults> { done -> gateway.login("jane@example.org", "wrong-password") { done(it) } } as LoginResults.Failure
            assertTrue(wrong.wrongCredentials)
            assertTrue(storage.isAnonymousUser)
        } finally {
            server.stop()
        }
    }
}

package de.zalmebex.android.flight.services.settings

import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import app.flight.lambda.FlightSettings
import app.flight.lambda.UrlHelper
import app.locale.ExceptionLogger
import app.locale.LocaleHelper
import app.network.BearerTokenDispatcher
import app.network.NetworkClient
import app.network.NetworkMonitor
import app.startup.UserSettings
import de.zalmebex.android.core.services.sso.SSOConnector
import de.zalmebex.android.core.services.sso.SSOGateway
import de.zalmebex.android.flight.app.FlightApplication
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/** Discovery then config against the local server, reached through the discoveryUrl preference. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryServiceTest {

    @Test
    fun discoveryStoresTheListedEndpointsAndConfigStoresTheAppSettings() {
        val server = LocalServer.start(0)
        try {
            val base = server.baseUrl()
            val context: Context = RuntimeEnvironment.getApplication()
            context.getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                .putString("discoveryUrl", "$base/discover/production").commit()
            // The manifest still names the older application class, so the new one is
            // attached to Robolectric's context here, without its component.
            val application = FlightApplication()
            ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
                .apply { isAccessible = true }.invoke(application, context)

            val localeHelper = LocaleHelper()
            val userSettings = UserSettings(context, localeHelper, null)
            val settings = FlightSettings(application, userSettings, localeHelper, LinkedHashMap<String, String>())
            val urls = UrlHelper().apply { flightSettings = settings }
            val client = NetworkClient(OkHttpClient(), Request.Builder(), NetworkMonitor().apply { connected = true }, ExceptionLogger())
            val sso = SSOGateway().apply {
                secureStorage = userSettings
                ssoConnector = SSOConnector("$base/iam/auth", "$base/iam/account", "$base/iam/validation", client)
                exceptionLogger = ExceptionLogger()
                runInBackground()
            }
            val dispatcher = BearerTokenDispatcher(client, sso, ExceptionLogger())

            val discovery = DiscoveryService().apply {
                serviceInvoker = dispatcher
                urlsHelper = urls
                flightAppSettings = settings
                exceptionLogger = ExceptionLogger()
                runInBackground()
            }
            discovery.fetchEndpoints().awaitOnMainLooper()
            assertEquals("$base/v1/flight/SearchRequest", urls.flightSearchEndpoint)
            assertEquals("$base/assets/flug-app-1.0.0/config", urls.flightAppconfigEndpoint)

            System.setProperty("stubs.affeEnabled", "0")
            val config = ConfigService().apply {
                serviceInvoker = dispatcher
                urlsHelper = urls
                flightAppSettings = settings
            }
            val done = CompletableDeferred<Throwable?>()
            runBlocking { config.fetchConfig(CoroutineScope(Dispatchers.Default + Job())) { done.complete(it) } }
            assertNull(done.awaitOnMainLooper())
            assertFalse(settings.affeEnabled.getValue<Boolean>(FlightSettings.delegatedProperties[37]))
            assertEquals(3600000L, settings.discoveryServiceCallInterval.getValue<Long>(FlightSettings.delegatedProperties[38]))
        } finally {
            System.clearProperty("stubs.affeEnabled")
            server.stop()
        }
    }

    /** The test runs on Robolectric's main thread, so replies posted to the main looper run while it waits. */
    private fun <T> Deferred<T>.awaitOnMainLooper(): T {
        val end = System.currentTimeMillis() + 10_000
        while (!isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        check(isCompleted) { "no reply within 10 s" }
        return runBlocking { await() }
    }
}

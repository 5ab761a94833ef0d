package app.flight.deals

import app.filter.FilterListMap
import app.flight.lambda.FlightSettings
import app.flight.lambda.UrlHelper
import app.intent.LinkHelper
import app.locale.ExceptionLogger
import app.locale.LocaleHelper
import app.network.BearerTokenDispatcher
import app.network.NetworkClient
import app.network.NetworkMonitor
import app.priridex.DealsPager
import app.startup.UserSettings
import com.squareup.moshi.Moshi
import de.zalmebex.android.core.services.sso.SSOConnector
import de.zalmebex.android.core.services.sso.SSOGateway
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory
import de.zalmebex.android.flight.app.FlightApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.server.LocalServer

/** The deals list (pages, a filter value's category) and a deal's deep link, from the local deals server. */
@RunWith(RobolectricTestRunner::class)
class DealsPagingTest {

    /** Runs the calls off the main thread while the main looper, where answers are delivered, is idled. */
    private fun <T> await(calls: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { calls() }
        val deadline = System.currentTimeMillis() + 30_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return result.getCompleted()
    }

    /** The deals repository as the app joins it, on the local server's deals endpoint. */
    private fun repository(base: String): PririDexRepository {
        val client = NetworkClient(OkHttpClient(), Request.Builder(), NetworkMonitor().apply { connected = true }, ExceptionLogger())
        val application = RuntimeEnvironment.getApplication() as FlightApplication
        val userSettings = UserSettings(application, null, null)
        val gateway = SSOGateway().apply {
            secureStorage = userSettings
            ssoConnector = SSOConnector("$base/iam/auth", "$base/iam/account", "$base/iam/validation", client)
            exceptionLogger = ExceptionLogger()
        }
        val urls = UrlHelper().apply { flightSettings = FlightSettings(application, userSettings, LocaleHelper(), LinkedHashMap<String, String>()) }
        // The deals endpoint as discovery would store it.
        urls.appDefaultDeals = "$base/v1/pririDex/1.1.0"
        val service = app.priridex.PririDexRepository(urls, BearerTokenDispatcher(client, gateway, ExceptionLogger()), "test-agent", Moshi.Builder().build())
        return PririDexRepository(service, DealsPager(service, 200), 5, LinkHelper())
    }

    @Test
    fun dealsArePagedUntilTheFilteredCountAndAFilterValueNarrowsThem() {
        val server = LocalServer.start(0)
        try {
            val repository = repository(server.baseUrl())
            await {
                val first = repository.loadCategory(FilterListMap())!!
                assertTrue(first.count > 200)
                val seen = first.items.map { it.id }.toMutableSet()
                var listed = first.items.size
                var page = repository.loadCategoryWithDeals(FilterListMap())
                while (page != null) {
                    assertTrue(page.items.isNotEmpty())
                    seen += page.items.map { it.id }
                    listed += page.items.size
                    page = repository.loadCategoryWithDeals(FilterListMap())
                }
                // Paging stops once every filtered deal has come, each once.
                assertEquals(first.count, seen.size)
                assertEquals(first.count, listed)

                val origin = repository.loadFilters(false).first { it.name == "origin" }.items.first()
                val byOrigin = FilterListMap().apply { put("origin", listOf(Pair(origin.id, origin.caption))) }
                val category = repository.loadCategories(byOrigin, false).categories.single() as FlightDealCategory
                assertEquals(origin.caption, category.title)
                assertTrue(category.count in 1 until first.count && category.items.isNotEmpty())
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun aDealsDeepLinkIsATinyIdAndAnUnknownDealHasNone() {
        val server = LocalServer.start(0)
        try {
            val repository = repository(server.baseUrl())
            await {
                val deal = repository.loadCategory(FilterListMap())!!.items.first()
                assertTrue(!repository.loadDealId(deal).isNullOrEmpty())
                assertEquals(null, repository.loadDealId(FlightDeal2(-1, "", "", "", "", 0, null, "", 0, 0f, 0f, "", "")))
            }
        } finally {
            server.stop()
        }
    }
}

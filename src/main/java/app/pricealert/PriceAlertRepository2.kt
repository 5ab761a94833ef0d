package app.pricealert

import app.bookmark.FlightActionLambda
import app.config.RemoteConfigService as AppComponent
import app.consent.ListResumeLambda
import app.lambda.CallbackDispatcher
import app.locale.LocaleAwareScope
import app.locale.LocaleHelper
import app.network.ContextController
import app.network.ErrorHookProvider
import app.network.HeaderBuilder
import app.network.RequestContext
import app.network.Success
import app.request.RequestBuilder
import app.search.SearchRepository
import app.startup.UserSettings
import com.squareup.moshi.Types
import de.zalmebex.android.flight.services.pricealert.PriceAlertParser.PriceHistoryItem
import de.zalmebex.android.flight.ui.search.models.Flight
import de.zalmebex.android.flight.ui.search.models.Search
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Repository managing price alerts for flights and saved searches.
 * Keeps the price history per price alert and checks it against flights and searches.
 * Extends [ContextController] for coroutine lifecycle.
 */
class PriceAlertRepository2(
    private val priceAlertService: PriceAlertService,
    searchRepository: SearchRepository,
    val exceptionLogger: LocaleAwareScope,
    userSettings: UserSettings,
    localeHelper: LocaleHelper,
    appComponent: AppComponent,

) : ContextController(), ErrorHookProvider {

    private val coroutineErrorHook2 = CallbackDispatcher(this, 16)

    val mutex = Mutex()

    /**
     * Keyed by price alert ID. Only the last item of each list is checked. The shown code reads it
     * only while holding mutex.
     */
    val priceHistory = LinkedHashMap<String, List<PriceHistoryItem>>()

    var scope = CoroutineScope(getCurrentBackgroundContext())

    /**
     * Suspends until the launched job passes the cached history to listResumeLambda. That history
     * is null when the ID has no entry.
     */
    suspend fun removePriceAlert(priceAlertId: String) = suspendCoroutine<List<PriceHistoryItem>?> {
        continuation -> val listResumeLambda=ListResumeLambda(continuation, null, 2)
        // The lookup runs on scope with the error handler, so waiting for mutex happens off the
        // caller.
        scope.launch(errorHandler) {
            PriceAlertFetchJob(this@PriceAlertRepository2, listResumeLambda, priceAlertId).run()
        }
    }

    /**
     * Asks flightPriceCheckHistory for the price checks of the user's alerts and keeps them by
     * alert id, in place of the ones kept before. A failed call keeps the old history.
     */
    suspend fun loadHistory(accessToken: String) {
        val request = RequestBuilder()
        request.input = HeaderBuilder(priceAlertService.endpoint)
        val url = priceAlertService.urlHelper.flightPriceCheckHistorySearchEndpoint + "/history"
        request.factory = FlightActionLambda(null, url, accessToken, 2) as (Any?) -> RequestContext
        val response = priceAlertService.serviceInvoker.awaitResults(request).result as? Success ?: return
        val type = Types.newParameterizedType(List::class.java, PriceHistoryItem::class.java)
        val items = priceAlertService.parser.parser.adapter<List<PriceHistoryItem>>(type).fromJson(response.data) ?: return
        mutex.withLock {
            priceHistory.clear()
            priceHistory.putAll(items.groupBy { it.alertId })
        }
    }

    suspend fun checkPriceAlert(alertResult: AlertType) =
        when (alertResult) {
            is FlightAlert -> checkFlightAlert(alertResult.flight)
            is SearchAlert -> checkSearchAlert(alertResult.search)
        }

    // The latest history item counts only if it is newer than the last update
    // and its price (truncated to whole units) differs from both known prices.
    suspend fun checkFlightAlert(flight: Flight): PriceHistoryItem? {
        val priceAlertId = flight.note
            ?: return null

        mutex.withLock {
            val lastHistoryItem = priceHistory[priceAlertId]?.lastOrNull()
                ?: return null

            val timestamp = lastHistoryItem.timestamp
            val lastUpdatedAt = flight.lastUpdatedAt
            // Without both timestamps the age cannot be compared, so no alert is reported.
            if (timestamp == null || lastUpdatedAt == null) {
                return null
            }

            // Prices are truncated first: 199.99 against 199.50 both become 199, so that change is
            // not reported. A null known price never matches, so it does not block the alert.
            if (timestamp > lastUpdatedAt
                && lastHistoryItem.price.toInt() != flight.co2Average?.toInt()
                && lastHistoryItem.price.toInt() != flight.co2Reference?.toDouble()?.toInt()
            ) {
                return lastHistoryItem
            } else {
                return null
            }
        }
    }

    suspend fun checkSearchAlert(search: Search): PriceHistoryItem? {
        val priceAlertId = search.priceAlertId
            ?: return null

        // Same rules as checkFlightAlert, using the search's last history price and reference
        // price.
        mutex.withLock {
            val lastHistoryItem = priceHistory[priceAlertId]?.lastOrNull()
                ?: return null

            val timestamp = lastHistoryItem.timestamp
            val historyPriceUpdatedAt = search.historyPriceUpdatedAt
            if (timestamp == null || historyPriceUpdatedAt == null) {
                return null
            }

            if (timestamp > historyPriceUpdatedAt
                && lastHistoryItem.price.toInt() != search.lastHistoryPrice?.toInt()
                && lastHistoryItem.price.toInt() != search.referencePrice?.toDouble()?.toInt()
            ) {
                return lastHistoryItem
            } else {
                return null
            }
        }
    }

    override val coroutineErrorHook
        get() = coroutineErrorHook2 as (Throwable) -> Unit
}

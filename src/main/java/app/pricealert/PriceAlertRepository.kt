/*
 * Keeps price alerts in step between the alert service and the locally stored searches and
 * flights. An alert belongs either to a saved search, keyed by its priceAlertId, or to a saved
 * flight, keyed by its note field. Creating an alert is split into two calls: buildCreateRequest
 * builds the payload, and savePriceAndCheck stores the returned id and price on the owner.
 * Deleting, syncing and price-history updates all go through deleteAlertForOwner and
 * setPriceAndSave, so those two decide how an owner is written or removed.
 */
package app.pricealert

import app.bookmark.FlightActionLambda
import app.config.RemoteConfigService
import app.consent.ConsentRequestHandler as BooleanPreference
import app.locale.ExceptionLogger
import app.locale.LocaleAwareScope as CrashLogger
import app.locale.LocaleHelper as LocaleManager
import app.deeplink.ServiceCallContinuation
import app.network.ContextController
import app.network.ErrorHookProvider
import app.network.HeaderBuilder
import app.network.RequestContext
import app.network.Success
import app.request.RequestBuilder
import app.search.SearchRepository as FlightSearchViewModel
import app.search.deleteFlightsByPriceAlertId
import app.search.deleteSearchByPriceAlertId
import app.search.loadAllFlights
import app.search.loadAllSearches
import com.squareup.moshi.Types
import de.zalmebex.android.core.services.sso.SSOGateway
import de.zalmebex.android.flight.app.FlightApplication
import de.zalmebex.android.flight.services.pricealert.PriceAlertParser
import de.zalmebex.android.flight.ui.search.models.Flight
import de.zalmebex.android.flight.ui.search.models.FlightType
import de.zalmebex.android.flight.ui.search.models.Search
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PriceAlertRepository(
    val priceAlertAPI: PriceAlertService,
    private val flightModel: FlightSearchViewModel,
    private val exceptionLogger: CrashLogger,
    private val localeManager: LocaleManager,
    private val priceHistoryManager: PriceAlertRepository2,
    private val priceAlertSynchronizer: PriceAlertSubscriptionLogic,
    private val application: FlightApplication,
    private val firebaseRemoteConfigService: RemoteConfigService,
) : ContextController(), ErrorHookProvider {

  /**
   * Any uncaught coroutine failure in this repository, such as the non-null assertion on the
   * parsed sync response, is passed to the crash logger here.
   */
  override val coroutineErrorHook: (Throwable) -> Unit = { exception -> (exceptionLogger as ExceptionLogger).log(exception) }

  /**
   * Background work launched by triggerSync runs in this scope; it is a mutable field, so it can
   * be swapped for another scope.
   */
  @JvmField var scope: CoroutineScope = CoroutineScope(currentBackgroundContext)

  private val serviceAvailableOnSync = BooleanPreference(application, "flight_app_settings") { false }

  /**
   * Returns null only for a flight alert whose flight has no searchId or whose search cannot be
   * loaded; a search alert always yields a payload.
   */
  suspend fun buildCreateRequest(requestData: CreateAlertParams, apiToken: String): PriceAlertParser.Data4CreatePriceAlert? {
    val user = PriceAlertParser.User(requestData.locale, requestData.timeZone, apiToken, requestData.visitorId)
    val locale = LocaleManager.resolveLocale(application)
    // Outbound and return dates are sent as yyyy-MM-dd strings, formatted with the locale resolved
    // for the application.
    val sdf = SimpleDateFormat("yyyy-MM-dd", locale)

    // Get search data based on owner type
    val alert = requestData.owner
    val searchData: PriceAlertParser.Data4CreatePriceAlert?

    when (alert) {
      is FlightAlert -> {
        // For FlightAlert, get search from flight's searchId
        val searchId = alert.flight.searchId ?: return null
        val search = flightModel.loadSearch(searchId) ?: return null
        val outbound = sdf.format(search.outboundStartDate)
        // A one-way search has no return date, so the criteria get an empty string instead of
        // null, as they do for a missing return airport or tinyId.
        val returnDate = search.returnStartDate?.let { sdf.format(it) } ?: ""
        // Use alert's direct flight setting instead of search setting
        val criteria = PriceAlertParser.SearchCriteria(search.tinyId ?: "", search.outboundAirportStartIata, search.outboundAirportArrivalIata, outbound, search.returnAirportStartIata ?: "", search.returnAirportArrivalIata ?: "", returnDate, requestData.isDirectFlight, search.flightType == FlightType.RETURN, search.flightType == FlightType.OPENJAW, search.numberOfAdults, search.numberOfChildren, search.numberOfInfants, search.comfortClass.value, market = requestData.market, userCountry = requestData.country)
        // The first argument stays null because the server assigns the alert id; the flight's
        // clusterKeySmall ties the alert to that exact flight.
        searchData = PriceAlertParser.Data4CreatePriceAlert(null, requestData.price, alert.flight.clusterKeySmall, user, criteria)
      }

      is SearchAlert -> {
        // For SearchAlert, use the search object directly
        val search1 = alert.search
        val outbound1 = sdf.format(search1.outboundStartDate)
        val returnDate1 = search1.returnStartDate?.let { sdf.format(it) } ?: ""
        val criteria1 = PriceAlertParser.SearchCriteria(search1.tinyId ?: "", search1.outboundAirportStartIata, search1.outboundAirportArrivalIata, outbound1, search1.returnAirportStartIata ?: "", search1.returnAirportArrivalIata ?: "", returnDate1, requestData.isDirectFlight, search1.flightType == FlightType.RETURN, search1.flightType == FlightType.OPENJAW, search1.numberOfAdults, search1.numberOfChildren, search1.numberOfInfants, search1.comfortClass.value, market = requestData.market, userCountry = requestData.country)
        // A search alert is not tied to one flight, so the cluster key is left empty.
        searchData = PriceAlertParser.Data4CreatePriceAlert(null, requestData.price, "", user, criteria1)
      }
    }

    return searchData
  }

  /**
   * Brings the stored alerts in line with the signed-in user's alerts on the server: an alert the
   * server no longer holds is taken off its search or flight; for the others the price history is
   * loaded and a newer price in it is stored. Signed out, nothing is asked.
   */
  fun triggerSync() {
    scope.launch(errorHandler) {
      val login = priceAlertSynchronizer.gateway.loginWithStoredCredentials() as? SSOGateway.LoginResults.Success ?: return@launch
      val request = RequestBuilder()
      request.input = HeaderBuilder(priceAlertAPI.endpoint)
      val url = priceAlertAPI.urlHelper.flightAlertRegistrationEndpoint + "/alert"
      request.factory = FlightActionLambda(priceAlertAPI, url, login.accessToken, 2) as (Any?) -> RequestContext
      val response = priceAlertAPI.serviceInvoker.awaitResults(request).result as? Success ?: return@launch
      val type = Types.newParameterizedType(List::class.java, PriceAlertParser.Data4CreatePriceAlert::class.java)
      // The ids of every alert the server still holds for this user; a null body makes the
      // assertion throw, and that error goes to errorHandler.
      val serverIds = priceAlertAPI.parser.parser.adapter<List<PriceAlertParser.Data4CreatePriceAlert>>(type).fromJson(response.data)!!.map { it.id }
      val searches = suspendCoroutine<List<Search>> { continuation -> flightModel.loadAllSearches { continuation.resume(it) } }
      val flights = suspendCoroutine<List<Flight>> { continuation -> flightModel.getResultDao().loadAllFlights { continuation.resume(it) } }
      // Each stored alert is checked against the server ids. For example, if the server returns A
      // and B, a search with priceAlertId A is kept and a flight whose note is C is removed.
      val (kept, removed) = (searches.filter { it.priceAlertId != null }.map { SearchAlert(it) } + flights.filter { it.note != null }.map { FlightAlert(it) }).partition {
        (if (it is FlightAlert) it.flight.note else (it as SearchAlert).search.priceAlertId) in serverIds
      }
      // Removals run one at a time, and each waits for its local delete callback before the next
      // begins.
      removed.forEach { owner -> suspendCoroutine<Unit> { continuation -> deleteAlertForOwner(owner) { continuation.resume(Unit) } } }
      // History is loaded before any checkPriceAlert call, so that the checks for the kept alerts
      // have data to read.
      priceHistoryManager.loadHistory(login.accessToken)
      kept.forEach { owner -> priceHistoryManager.checkPriceAlert(owner)?.let { setPriceAndSave(it.price, owner) } }
    }
  }

  /**
   * A null alertId fails straight away with no network call.
   */
  suspend fun deleteAlert(owner: AlertType, apiToken: String, alertId: String?): Outcome = if (alertId == null) {
    OutcomeFailure(OutcomeErrorCode.ALERT_ID_NOT_FOUND)
  } else {
    // suspendCoroutine turns the invoker callback into a suspension; the coroutine resumes only
    // when ServiceCallContinuation delivers an AlertState.
    val deleteResult: AlertState = suspendCoroutine { continuation ->
      val onResult = ResultDispatchJob(continuation, null, 1)
      val onResponse = ServiceCallContinuation(onResult, null)
      val requestHeaderBuilder = HeaderBuilder(priceAlertAPI.endpoint)
      val requestActionBuilder = FlightActionLambda(priceAlertAPI, alertId, apiToken, 4)
      val requestBuilder = RequestBuilder()
      requestBuilder.input = requestHeaderBuilder
      requestBuilder.factory = requestActionBuilder as (Any?) -> RequestContext
      priceAlertAPI.serviceInvoker.launchRequest(requestBuilder, false, onResponse)
    }
    // The local copy is removed only after the server confirms with EmptyState; on ErrorState,
    // local data is left untouched and the server error goes back in the failure.
    when (deleteResult) {
      is EmptyState -> {
        // Delete from local storage
        suspendCoroutine<Unit> { continuation ->
          deleteAlertForOwner(owner) { continuation.resume(Unit) }
        }
        OutcomeSuccess.INSTANCE
      }

      is ErrorState -> OutcomeFailure(OutcomeErrorCode.DELETE_ALERT_ERROR, deleteResult.error)
    }
  }

  /**
   * When the owner has no alert id, the method returns at once and onDeleted is never called, so a
   * caller that waits on the callback stays suspended.
   */
  fun deleteAlertForOwner(owner: AlertType, onDeleted: suspend CoroutineScope.() -> Unit) {
    val isFlight = owner is FlightAlert
    val id = if (isFlight) {
      (owner as FlightAlert).flight.note
    } else {
      (owner as SearchAlert).search.priceAlertId
    } ?: return
    if (isFlight) {
      flightModel.getResultDao().deleteFlightsByPriceAlertId(id) { onDeleted() }
    } else {
      flightModel.deleteSearchByPriceAlertId(id) { onDeleted() }
    }
  }

  /**
   * Only flights that carry an alert id and for which the history manager reports a price appear
   * in the result, as alertId and price pairs with the price widened to Double.
   */
  suspend fun fetchFlightHistory(flights: List<Flight>): List<Pair<String, Double>> {
    return flights.filter { it.note != null }.mapNotNull { flight ->
      priceHistoryManager.checkPriceAlert(FlightAlert(flight))
    }.map { Pair(it.alertId, it.price.toDouble()) }
  }

  suspend fun fetchSearchHistory(searches: List<Search>): List<Pair<String, Double>> {
    return searches.filter { it.priceAlertId != null }.mapNotNull { search ->
      priceHistoryManager.checkPriceAlert(SearchAlert(search))
    }.map { Pair(it.alertId, it.price.toDouble()) }
  }

  /**
   * Searches are checked first, so if a search and a flight share an id, the search wins; flights
   * are loaded only when no search matches.
   */
  suspend fun findAlertById(alertId: String): AlertType? {
    val searches = suspendCoroutine<List<Search>> { continuation ->
      flightModel.loadAllSearches { continuation.resume(it) }
    }
    val search = searches.firstOrNull { it.priceAlertId == alertId }
    if (search != null) {
      return SearchAlert(search)
    }

    val resultDao = flightModel.getResultDao()
    val flights = suspendCoroutine<List<Flight>> { continuation ->
      resultDao.loadAllFlights { continuation.resume(it) }
    }
    val flight = flights.firstOrNull { it.note == alertId }
    if (flight != null) {
      return FlightAlert(flight)
    }

    return null
  }

  /**
   * Returns true once the owner has been saved with its new alert id and price.
   */
  suspend fun savePriceAndCheck(requestData: CreateAlertParams, priceAlertId: String): Boolean {
    val owner = requestData.owner
    return when (owner) {
      is FlightAlert -> {
        val price = requestData.price.toDouble()
        // The flight is changed in memory before its search is checked, so a false result leaves
        // these values set on the object but not persisted.
        owner.flight.note = priceAlertId
        // The creation price is stored both as the reference (co2Reference) and as the current
        // value (co2Average); later history updates change only co2Average.
        owner.flight.co2Reference = price
        (requestData.owner as FlightAlert).flight.co2Average = price
        (requestData.owner as FlightAlert).flight.lastUpdatedAt = Date()
        val searchId = owner.flight.searchId
        if (searchId == null) {
          return false
        }
        val search = flightModel.loadSearch(searchId)
        if (search == null) {
          false
        } else {
          // The flight is written only when its search still exists, so a stored flight always
          // points to a saved search.
          flightModel.getDbHandler().getDatabase().getFlightDao().insertFlight(owner.flight)
          true
        }
      }

      is SearchAlert -> {
        val price = requestData.price.toDouble()
        // For a search, the alert price and the cheapest price both start at the price the alert
        // was created with.
        flightModel.updateSearchData(owner.search, priceAlertId = priceAlertId, alertPrice = price, cheapestPrice = price, historyPriceUpdatedAt = Date())
        true
      }
    }
  }

  /**
   * Starts a sync only when startDate lies after the current moment and on a different day of the
   * year, and LocaleManager.isGermanLocale holds for the application.
   */
  fun syncIfDayChanged(startDate: Date) {
    val calendar = Calendar.getInstance()
    calendar.time = startDate
    val nowCalendar = Calendar.getInstance()
    val startsAfterCurrentDay = calendar.after(nowCalendar)
    var syncNeeded = false
    // Only DAY_OF_YEAR is compared, not the year. A startDate on the same calendar day one year
    // later therefore counts as the same day and does not trigger a sync.
    if (startsAfterCurrentDay && calendar[Calendar.DAY_OF_YEAR] != nowCalendar[Calendar.DAY_OF_YEAR]) {
      syncNeeded = true
    }
    if (LocaleManager.isGermanLocale(application) && syncNeeded) {
      triggerSync()
    }
  }

  /**
   * Records a newer price from the history check, the step triggerSync runs for each kept alert.
   */
  suspend fun setPriceAndSave(price: Float, owner: AlertType) {
    when (owner) {
      is FlightAlert -> {
        val avgPrice = price.toDouble()
        owner.flight.co2Average = avgPrice
        owner.flight.lastUpdatedAt = Date()
        // A flight without a searchId gets its new price in memory only, and nothing is written.
        val searchId = owner.flight.searchId ?: return
        val search = flightModel.loadSearch(searchId)
        if (search != null) {
          flightModel.getDbHandler().getDatabase().getFlightDao().insertFlight(owner.flight)
        }
      }

      is SearchAlert -> {
        // The search object is updated in memory before it is handed to updateSearchData, so later
        // reads of this instance see the new history price even before the store finishes.
        owner.search.lastHistoryPrice = price.toDouble()
        owner.search.historyPriceUpdatedAt = Date()
        // Update stored search data
        val refPrice = price.toDouble()
        // Only the cheapest price and its timestamp are updated here; the alert price saved at
        // creation stays unchanged.
        flightModel.updateSearchData(owner.search, cheapestPrice = refPrice, historyPriceUpdatedAt = Date())
      }
    }
  }
}

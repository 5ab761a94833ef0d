package app.search

import android.content.Context
import app.error.CoroutineErrorHook
import app.flight.lambda.FlightSettings
import app.flight.lambda.FlightSettingsParser
import app.http.HttpRequest
import app.logging.Logger2 as Logger
import app.network.BearerTokenDispatcher
import app.network.ContextController
import app.network.ErrorHookProvider
import app.network.ResponseStatus
import app.network.ServiceAction
import app.search.TextRequest
import app.search2.SearchFormRepository
import app.util.JsonUtils
import app.locale.LocaleAwareScope
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Handles search actions and polling responses, and forwards the loaded search to the view model
 * held in service.
 */
class SearchFlightsService: ContextController(), ErrorHookProvider
{
    lateinit var searchRepo: LocaleAwareScope

    lateinit var  resultSaver : BearerTokenDispatcher

    lateinit var requestHandler: TextRequest
    override lateinit var coroutineErrorHook: CoroutineErrorHook

    var service: Any? = null

    var requestAttempts = 0
    var retryCount = 0
    private lateinit var context: Context

    // Milliseconds since startTime; while startTime is still 0 this is the whole epoch time.
    val elapsedTime: Long
        get() { return System.currentTimeMillis() - startTime}
    var startTime = 0L
    var pollCount = 0
    var errorCount = 0

    lateinit var searchDataSaver: FlightSettings

    lateinit var searchDataParser: FlightSettingsParser

    lateinit var saver: OffersSaver

    lateinit var parser: OffersResponseParser

    lateinit var flightModel: SearchRepository

    private lateinit var searchDataRepo: SearchFormRepository

    fun getContext(): Context {
        return context
    }
    fun getSearchDataRepo(): SearchFormRepository{return searchDataRepo}

    private var useDatabase = false

    // isPoll is passed on to the repository so it can tell poll updates apart from full loads.
    private suspend fun processResults(search: Search, isPoll: Boolean = false) {
        if (useDatabase) {
            val viewModel = service as FlightSearchViewModel?
            if (viewModel != null) {
                // Waits until the view model has stored the search
                suspendCoroutine<Unit> { continuation ->
                    viewModel.saveSearch(search) { continuation.resume(Unit) }
                }
            }
        }
        (service as FlightSearchViewModel?)?.loadSearchResults(search)

        // The loader gets a null view model when service is not a FlightSearchViewModel.
        val loader = SearchResultsLoader(service as FlightSearchViewModel?)
        loader.updateOffers(search)
        loader.updateFlights(search)
        loader.updateFilters(search)
        loader.updateStatistics(search)
        loader.viewModel?.repository?.updateSearch(search, isPoll = isPoll)
    }

    // Returns whether the action produced results; actions 1 and 4 never do.
    suspend fun handleAction(action: ServiceAction): Boolean
    {
        val search = getSearchDataRepo().loadSearch(getContext())

        // The action's constants are matched by their position
        when (action.ordinal)
        {
            0 -> {
                processResults(search, true)
                return true
            }
            1 -> return false
            2 -> {
                processResults(search, false)
                return true
            }
            3 -> {
                processResults(search, false)
                val flights = (service as FlightSearchViewModel?)?.loadFlights(search)
                // True only when the view model is set and returns at least one flight.
                return !flights.isNullOrEmpty()
            }
            4 -> return false
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Maps the JSON "status" string to a result: 200 moves the request state on, 250 stores final
    // results, 260 stores partial results and keeps polling, and anything else fails.
    suspend fun onResponse(request: HttpRequest, response: String?, scope: CoroutineScope): ResponseStatus
    {
        val requestContext = request.tag as RequestContext
        val json = if (response != null) JsonUtils.parse(response) else null
        requestContext.sid = json?.get("sid") as? String
        // 0 when "last" is absent or not an Int.
        requestContext.last = json?.get("last") as? Int ?: 0
        val status = json?.get("status") as? String
        Logger.debug("status = $status")
        // A null or unparsable body has no status and counts as 400, so it fails.
        val code = status?.toInt() ?: 400

        if (code != 200)
        {
            if (code != 250)
            {
                if (code != 260) return ResponseStatus.Failure

                val search = getSearchDataRepo().loadSearch(getContext())
                // Partial results are saved before the view model reloads them, so the reload sees
                // this batch.
                saver.saveResults(search, parser.parse(response, scope), scope)
                (service as FlightSearchViewModel?)?.loadSearchResults(search)
                val loader = SearchResultsLoader(service as FlightSearchViewModel?)
                loader.updateOffers(search)
                loader.updateFlights(search)
                return ResponseStatus.Continue
            }
            val search = getSearchDataRepo().loadSearch(getContext())
            saver.saveResults(search, parser.parse(response, scope), scope)
            // Final results end the polling without refreshing the view model here.
            return ResponseStatus.Succeeded
        }

        val state = requestContext.state
        if (state == RequestState.INIT)
        {
            // The state moves on before the suspension, so a later 200 response is not taken as
            // INIT again.
            requestContext.state = RequestState.START
            requestContext.tinyId = json?.get("tinyId") as? String
            val search = getSearchDataRepo().loadSearch(getContext())
            val viewModel = service as FlightSearchViewModel?
            if (viewModel != null)
            {
                val tinyId = requestContext.tinyId
                // Waits until the view model has started the search
                suspendCoroutine<Unit> { continuation ->
                    viewModel.startSearch(search, tinyId) { continuation.resume(Unit) }
                }
            }
            return ResponseStatus.Continue
        }
        // States after RESULTS stay as they are.
        if (state == RequestState.START) requestContext.state = RequestState.RESULTS
        return ResponseStatus.Continue
    }

    suspend fun prepareViewModel(): FlightSearchViewModel
    {
        val search = getSearchDataRepo().loadSearch(getContext())
        val viewModel = flightModel.createViewModel()
        // Only one store is cleared, chosen by useDatabase.
        if (useDatabase) viewModel.clearOffers(search) else viewModel.clearFlights(search)
        return viewModel
    }
}

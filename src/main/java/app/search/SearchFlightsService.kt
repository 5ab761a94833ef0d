/*
 * Drives a flight search against a remote endpoint and stores its results through a view model
 * held in service. refreshFlights must run first: it clears stored results, sets service and
 * resets the clock and counters. searchRequest builds requests whose URL follows the
 * RequestContext state. onResponse reads each reply, moves that state from INIT to START to
 * RESULTS, and saves offers when results arrive. handleAction maps service actions onto
 * processResults, which loads, enriches and saves the current search.
 */
package app.search

import android.content.Context
import app.flight.lambda.FlightSettings
import app.flight.lambda.UrlHelper
import app.locale.JsonUtils
import app.logging.Logger2 as Logger
import app.network.BearerTokenDispatcher
import app.network.ContextController
import app.network.ErrorHookProvider
import app.network.ResponseStatus
import app.network.ServiceAction
import app.search2.SearchFormRepository
import app.locale.LocaleAwareScope
import app.network.RequestContext as HttpRequestContext
import app.request.RequestBuilder
import app.comfort.ComfortClass
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.net.URLEncoder
import de.zalmebex.android.flight.ui.search.models.Search
import de.zalmebex.android.flight.services.searchflights.OffersParser as OffersResponseParser
import kotlinx.coroutines.CoroutineScope

class SearchFlightsService: ContextController(), ErrorHookProvider
{
    lateinit var searchRepo: LocaleAwareScope

    lateinit var  resultSaver : BearerTokenDispatcher

    lateinit var requestHandler: CoroutineScope
    override lateinit var coroutineErrorHook: (Throwable) -> Unit

    var service: Any? = null

    var requestAttempts = 0
    var retryCount = 0
    lateinit var context: Context

    val elapsedTime: Long
        get() { return System.currentTimeMillis() - startTime}
    var startTime = 0L
    var pollCount = 0
    var errorCount = 0

    lateinit var searchDataSaver: UrlHelper

    lateinit var searchDataParser: FlightSettings

    lateinit var saver: OffersSaver

    lateinit var parser: OffersResponseParser

    lateinit var flightModel: SearchRepository

    lateinit var searchDataRepo: SearchFormRepository

    // Chooses between offer and flight storage in prepareViewModel, and whether processResults
    // saves the search first.
    private var useDatabase = false

    /** What the last [refreshFlights] started; PollingLoop hands it to the progress. */
    var refreshResult: SearchUpdate? = null

    /** Starts a run: a cleared store for its results and the clock and counters from zero. */
    suspend fun refreshFlights(): SearchUpdate {
        // Holds the result in service, which every later cast to FlightSearchViewModel reads;
        // while service is null the safe calls on it are skipped.
        val viewModel = prepareViewModel()
        service = viewModel
        startTime = System.currentTimeMillis()
        pollCount = 0
        errorCount = 0
        return SearchUpdate(viewModel)
    }

    /** The request of a run of [search]: init, then start, then results polls (see [onResponse]). */
    fun searchRequest(search: Search): RequestBuilder = RequestBuilder().apply {
        input = RequestContext(search)
        factory = { HttpRequestContext(searchUrl(it as RequestContext), null, null, null, null, null, 62) }
    }

    private fun searchUrl(request: RequestContext): String {
        val endpoint = searchDataSaver.flightSearchEndpoint
        // Appends with & when the endpoint already has a query, so a?b=1 becomes a?b=1&method=init
        // and a becomes a?method=init.
        val url = StringBuilder(endpoint).append(if ('?' in endpoint) '&' else '?')
        when (request.state) {
            // INIT sends the whole search; START and RESULTS send only the sid from the last
            // reply, and RESULTS also sends the last value from that reply.
            RequestState.INIT -> appendSearchFields(url.append("method=init"), request.search)
            RequestState.START -> url.append("method=start&sid=").append(encode(request.sid))
            RequestState.RESULTS -> url.append("method=results&sid=").append(encode(request.sid)).append("&last=").append(request.last)
        }
        return url.toString()
    }

    // Children and infants are sent only when some travel; the cabin goes as the service's code.
    private fun appendSearchFields(url: StringBuilder, search: Search) {
        // Locale.US keeps the date digits fixed whatever the device locale, and a new formatter
        // per call avoids sharing SimpleDateFormat, which is not thread-safe.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        url.append("&fields[adults]=").append(search.numberOfAdults)
        if (search.numberOfChildren > 0) url.append("&fields[children]=").append(search.numberOfChildren)
        if (search.numberOfInfants > 0) url.append("&fields[infants]=").append(search.numberOfInfants)
        val cabin = when (search.comfortClass) {
            ComfortClass.ECONOMY -> 0
            ComfortClass.BUSINESS -> 2
            ComfortClass.FIRST_CLASS -> 3
            ComfortClass.PREMIUM_ECONOMY -> 4
        }
        url.append("&fields[comfortclass]=").append(cabin)
            .append("&fields[outbound_airport_start]=").append(encode(search.outboundAirportStartIata))
            .append("&fields[outbound_start_date]=").append(day.format(search.outboundStartDate))
            .append("&fields[outbound_airport_arrival]=").append(encode(search.outboundAirportArrivalIata))
        val returnDate = search.returnStartDate
        // A missing return date sends a one-way search even when isOneWay is false.
        if (search.isOneWay || returnDate == null) {
            url.append("&fields[return_flight]=0")
        } else {
            url.append("&fields[return_flight]=1")
                .append("&fields[return_start_date]=").append(day.format(returnDate))
                .append("&fields[return_airport_start]=").append(encode(search.returnAirportStartIata ?: search.outboundAirportArrivalIata))
                .append("&fields[return_airport_arrival]=").append(encode(search.returnAirportArrivalIata ?: search.outboundAirportStartIata))
        }
    }

    private fun encode(value: String?) = URLEncoder.encode(value ?: "", "UTF-8")

    // isPoll decides the saved date: polls keep null, other runs record the current time.
    private suspend fun processResults(search: Search, isPoll: Boolean = false) {
        if (useDatabase) {
            val viewModel = service as FlightSearchViewModel?
            if (viewModel != null) {
                // Waits until the view model has stored the search
                viewModel.saveSearch(search)
            }
        }
        (service as FlightSearchViewModel?)?.loadSearchResults(search)

        // Enrichment runs after the view model has loaded the results, in the order populate,
        // enrich, then CO2 percentage.
        val loader = FlightEnricher(service as FlightSearchViewModel?)
        loader.populateAndSaveFlights(search)
        loader.enrichFlights(search)
        loader.populateCo2Percentage(search)
        (service as FlightSearchViewModel?)?.flightModel?.saveSearch(search, if (isPoll) null else Date())
    }

    // Builds the current search for every action, including those that return false without
    // touching it.
    suspend fun handleAction(action: ServiceAction): Boolean
    {
        val search = searchDataRepo.buildSearch(context)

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
            // Reports true only when searchFlights yields a non-empty list; null or an empty list
            // gives false.
            3 -> {
                processResults(search, false)
                val flights = (service as FlightSearchViewModel?)?.searchFlights(search) as List<*>?
                return !flights.isNullOrEmpty()
            }
            4 -> return false
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Parses the reply and decides whether polling goes on: 200 advances the state, 260 saves
    // offers, loads and enriches them and continues, 250 saves offers and succeeds, and any other
    // code fails.
    suspend fun onResponse(request: RequestBuilder, response: String?, scope: CoroutineScope): ResponseStatus
    {
        val requestContext = request.input as RequestContext
        val json = if (response != null) JsonUtils.parseObject(response) else null
        // Every reply overwrites sid and last, so one lacking them leaves sid null and last 0 for
        // the next request.
        requestContext.sid = json?.get("sid") as? String
        requestContext.last = json?.get("last") as? Int ?: 0
        val status = json?.get("status") as? String
        Logger.debug("status = $status")
        // A missing reply or status counts as 400 and so fails; a status that isn't a number makes
        // toInt throw.
        val code = status?.toInt() ?: 400

        if (code != 200)
        {
            if (code != 250)
            {
                if (code != 260) return ResponseStatus.Failure

                val search = searchDataRepo.buildSearch(context)
                // The raw response is parsed into offers and stored before the view model reloads
                // the search.
                saver.saveOffers(search, parser.parse(response, scope), scope)
                (service as FlightSearchViewModel?)?.loadSearchResults(search)
                val loader = FlightEnricher(service as FlightSearchViewModel?)
                loader.populateAndSaveFlights(search)
                loader.enrichFlights(search)
                return ResponseStatus.Continue
            }
            val search = searchDataRepo.buildSearch(context)
            saver.saveOffers(search, parser.parse(response, scope), scope)
            return ResponseStatus.Succeeded
        }

        val state = requestContext.state
        if (state == RequestState.INIT)
        {
            // The tinyId is taken only from the INIT reply and passed to startSearch.
            requestContext.state = RequestState.START
            requestContext.tinyId = json?.get("tinyId") as? String
            val search = searchDataRepo.buildSearch(context)
            val viewModel = service as FlightSearchViewModel?
            if (viewModel != null)
            {
                val tinyId = requestContext.tinyId
                // Waits until the view model has started the search
                viewModel.startSearch(search, tinyId)
            }
            return ResponseStatus.Continue
        }
        // A 200 in RESULTS state leaves the state as is, so polling repeats the results request.
        if (state == RequestState.START) requestContext.state = RequestState.RESULTS
        return ResponseStatus.Continue
    }

    // Clears stored offers or flights for the current search and returns the DAO from flightModel
    // as the view model.
    suspend fun prepareViewModel(): FlightSearchViewModel
    {
        val search = searchDataRepo.buildSearch(context)
        val viewModel = flightModel.searchDao
        if (useDatabase) viewModel.clearOffers(search) else viewModel.clearFlights(search)
        return viewModel
    }
}

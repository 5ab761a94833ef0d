/*
 * Backs the flight search form: a Search is saved through searchRepository, each of its airport
 * codes is turned into a display label, and those labels are stored as form fields before the
 * dates are adjusted. Most entry points launch work on viewModelScope with Dispatchers.IO and pass
 * this instance to a helper such as AdjustSearchDatesCoroutine or SearchTypeUpdater. Results reach
 * the UI through repository state or LiveData fields written with postValue. Running a search is
 * handed to the activity's FlightResultListViewModel, and only once filterChain accepts the built
 * search. Ad loads share adJob, so only the latest route's page is posted.
 */
package app.flight.search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.InlineAdLoader
import app.analytics.TrackerDispatcher
import app.analytics2.RemoteTrackingData
import app.coroutines.CoroutineLauncher
import app.flight.data.Airport
import app.flight.deals.PririDexRepository
import app.flight.lambda.FlightSettings
import app.locale.LocaleHelper
import app.marketing.AppController
import app.search2.DatabaseGateway
import app.search2.FilterChain
import app.search2.SearchFormRepository
import app.search2.SearchResultChecker
import app.search2.SearchType
import app.shell.BaseActivity
import app.suggester.AirportRepository
import app.suggester.Airport as AirportSuggestion
import app.suggester.Failure
import app.suggester.Success
import androidx.core.text.HtmlCompat
import app.tracking4.CampaignTracker
import de.zalmebex.android.flight.services.deeplinks.DeeplinkResult
import de.zalmebex.android.flight.services.deeplinks.TinyIdResolverService
import app.pricealert2.SearchOrigin
import de.zalmebex.android.flight.ui.pricealert.PriceAlertOrigin
import de.zalmebex.android.flight.services.settings.DiscoveryService
import de.zalmebex.android.flight.ui.search.models.FlightType
import de.zalmebex.android.flight.ui.search.models.Search
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlightSearchFormViewModel(
    @JvmField val routeEvents: MutableLiveData<SearchRouteEvent>,
    @JvmField val searchRepository: SearchFormRepository,
    private val databaseGateway: DatabaseGateway,
    @JvmField val userSettings: PririDexRepository,
    searchResultChecker: SearchResultChecker,
    private val analytics: CampaignTracker,
    private val tinyIdResolver: TinyIdResolverService,
    @JvmField val discoveryService: DiscoveryService,
    private val airportRepository: AirportRepository,
    @JvmField val flightAppSettings: FlightSettings,
    private val locationRepository: AppController,
    @JvmField val tracker: TrackerDispatcher,
    @JvmField var isFirstLaunch: Boolean,
    private val navigator: LocaleHelper,
    private val adLoader: InlineAdLoader,
    @JvmField val filterChain: FilterChain
) : ViewModel() {
    var searching = false

    @JvmField val dispatchers = CoroutineLauncher(22)

    /** The selected flight type tab, for the form's tab listener. */
    @JvmField val lastSelectedTab = MutableLiveData<Int>()
    /**
     * Written only by openPriceAlert here. postValue lets it be set from any thread, and observers
     * receive it on the main thread.
     */
    @JvmField val searchEvent = MutableLiveData<Search?>()
    @JvmField val errorEvent = MutableLiveData<Any?>()

    /**
     * The order matters: the search is saved first, so the labels stored next belong to it.
     * adjustSearchDates only launches a coroutine, so this returns before the dates are adjusted.
     */
    suspend fun loadAndNavigate(context: Context, search: Search) {
        searchRepository.saveSearch(context, search, null)
        storeResolvedRoute(context, search)
        adjustSearchDates(context)
    }

    /**
     * filterChain.result is read after evaluate, so evaluate must run first. A rejected search
     * returns null. isSearchValid does not block the run: its answer is passed into runSearch, and
     * the search itself is returned.
     */
    suspend fun resolveAndRun(activity: BaseActivity): Serializable? {
        val search = searchRepository.buildSearch(activity)
        filterChain.evaluate(search)
        if (!filterChain.result) return null
        // The search runs in the activity-scoped FlightResultListViewModel, not in this one.
        val searchViewModel = activity.viewModelProvider.get(FlightResultListViewModel::class.java)
        val valid = searchViewModel.isSearchValid(search)
        searchViewModel.runSearch(search, activity, valid)
        return search
    }

    // Prefers the stored short name, then the suggester's label, then the city name.
    private suspend fun resolveParam(value: String?): String? {
        // For example, " abc " becomes "abc". A null, empty or whitespace-only value gives null,
        // so empty legs store null rather than a label.
        val code = value?.trim() ?: ""
        if (code.isEmpty()) return null

        val airport = databaseGateway.queryDb(code) as Airport?

        val shortName = airport?.shortName?.trim() ?: ""
        if (shortName.isNotEmpty()) return shortName

        // The suggester is queried only when the database has no usable short name.
        val name = lookupDisplayName(code)
        if (!name.isNullOrBlank()) return name

        val cityName = airport?.cityName?.trim() ?: ""
        if (cityName.isNotEmpty()) return cityName

        // If no source gives a label, the trimmed code itself is shown, e.g. "abc".
        return code
    }

    /**
     * Keeps only AirportSuggestion items from a Success, takes the first whose iata matches the
     * code ignoring case, strips HTML from its inputShort (e.g. "<b>Ab</b>c" gives "Abc") and
     * trims it. Returns null on Failure, on any other result, when nothing matches, or when
     * inputShort is null.
     */
    suspend fun lookupDisplayName(code: String): String? {
        val result = airportRepository.searchAirports(code)

        if (result is Success) {
            val list = result.content as Iterable<*>
            val airports: List<AirportSuggestion> = list.filterIsInstance<AirportSuggestion>()
            val match = airports.firstOrNull { it.iata.equals(code, ignoreCase = true) }
            val inputShort = match?.inputShort
            return inputShort?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim() }?.trim()
        } else if (result is Failure) return null
        return null
    }

    /**
     * The four legs are resolved one after another, each possibly waiting on the database and the
     * suggester. Then all four are stored in a single storeFormFields call.
     */
    suspend fun storeResolvedRoute(context: Context, search: Search) {
        val origin = resolveParam(search.outboundAirportStartIata)
        val destination = resolveParam(search.outboundAirportArrivalIata)
        val returnOrigin = resolveParam(search.returnAirportStartIata)
        val returnDestination = resolveParam(search.returnAirportArrivalIata)
        searchRepository.storeFormFields(context, origin, destination, returnOrigin, returnDestination)
    }

    /**
     * Fire-and-forget: the coroutine keeps the activity reachable until tracking ends.
     */
    fun trackRemoteDeepLink(activity: BaseActivity, remoteData: RemoteTrackingData) {
        viewModelScope.launch(Dispatchers.IO) {
            analytics.trackDeepLink(activity, remoteData)
        }
    }

    /**
     * Returns the ObserverLiveData at once, before trackSearchQuery has run. Callers observe it
     * for whatever trackSearchQuery puts into it later.
     */
    fun fetchObserver(activity: BaseActivity): app.livedata.ObserverLiveData {
        val result = app.livedata.ObserverLiveData()
        viewModelScope.launch(Dispatchers.IO) {
            trackSearchQuery(activity, result)
        }
        return result
    }

    /**
     * Returns right away. The caller can neither wait for the adjustment nor cancel it.
     */
    fun adjustSearchDates(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            AdjustSearchDatesCoroutine(this@FlightSearchFormViewModel, context)()
        }
    }

    fun setFlightType(context: Context, type: FlightType) {
        viewModelScope.launch(Dispatchers.IO) {
            SetFlightTypeCoroutine(this@FlightSearchFormViewModel, context, type)()
        }
    }

    /**
     * Unlike the other launchers, it returns the Job so the caller can cancel the fetch.
     * onComplete is handed to EndpointFetcher unchanged.
     */
    fun fetchEndpoint(context: Context, s: String, onComplete: (Any?) -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            EndpointFetcher(this@FlightSearchFormViewModel, context, s, onComplete).fetch()
        }
    }

    fun startSearch(context: Context, search: Search) {
        viewModelScope.launch(Dispatchers.IO) {
            SearchFormStarter(this@FlightSearchFormViewModel, context, search).start()
        }
    }

    /** Shows the stored search in the form again (its state event). */
    fun openResults(context: Context) {
        adjustSearchDates(context)
    }

    /** Puts [search] in the form and shows it. */
    fun saveSearch(context: Context, search: Search) {
        viewModelScope.launch(Dispatchers.IO) { loadAndNavigate(context, search) }
    }

    /** After a destination was picked: the old destination's label no longer applies. */
    fun clearSearchState(context: Context) {
        // Runs on the caller's thread rather than in a coroutine, unlike most setters here.
        searchRepository.storeFormFields(context, null, "")
    }

    fun applySearchState(context: Context) {
        // Same as openResults: it only re-runs the date adjustment.
        adjustSearchDates(context)
    }

    /** Swaps the form's airports: the outbound pair, or for an open-jaw trip the leg [type] names. */
    fun switchAirports(context: Context, type: SearchType?) {
        viewModelScope.launch(Dispatchers.IO) { SearchTypeUpdater(this@FlightSearchFormViewModel, context, type).update() }
    }

    /** The ad banner's page for the form's route, null when none could be loaded. */
    @JvmField val adHtml = MutableLiveData<String?>()

    /**
     * Holds the most recent ad load only. Each loadAd call cancels it and replaces it.
     */
    private var adJob: Job? = null

    fun loadAd(departure: String, destination: String?) {
        // A newer route's page wins: an older load that ends later must not replace it.
        adJob?.cancel()
        adJob = viewModelScope.launch(Dispatchers.IO) {
            // A missing destination is sent as an empty string.
            val html = adLoader.fetchAdHtml(departure, destination ?: "", "searchform")
            // Throws CancellationException if this load was superseded during the fetch, so a
            // stale page is never posted.
            ensureActive()
            adHtml.postValue(html)
        }
    }

    /** Resolves a shared search's tiny id and puts the search in the form, then runs [next]. */
    fun loadFromTinyId(context: Context, tinyId: String, next: suspend () -> Unit) {
        // The callback's first argument is ignored. A result that is not a DeeplinkResult is
        // dropped, so next does not run.
        tinyIdResolver.resolve(tinyId) { _, result ->
            if (result is DeeplinkResult) DeepLinkHandler(this@FlightSearchFormViewModel, context, next).run(result)
        }
    }

    /** A price alert opened from its notification: a search alert's search is put in the form and run. */
    fun openPriceAlert(context: Context, alert: PriceAlertOrigin) {
        (alert as? SearchOrigin)?.let { searchEvent.postValue(it.search) }
    }
}

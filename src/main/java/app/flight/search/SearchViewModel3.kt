package app.flight.search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.InlineAdLoader
import app.analytics.TrackerDispatcher
import app.analytics2.RemoteTrackingData
import app.coroutines.CoroutineLauncher
import app.features.FeatureToggles
import app.flight.data.Airport
import app.flight.deals.PririDexRepository
import app.flight.lambda.FlightPreferences
import app.flight.lambda.FlightSettings
import app.locale.LocaleHelper
import app.marketing.AppController
import app.params.ParamExtractor
import app.search2.DatabaseGateway
import app.search2.FilterChain
import app.search2.SearchFormRepository
import app.search2.SearchResultChecker
import app.shell.BaseActivity
import app.suggester.AirportRepository
import app.suggester.AirportSuggestion
import app.suggester.Failure
import app.suggester.Success
import app.text.HtmlText
import app.tracking4.CampaignTracker
import de.zalmebex.android.flight.services.deeplinks.TinyIdResolverService
import de.zalmebex.android.flight.services.settings.DiscoveryService
import de.zalmebex.android.flight.ui.search.models.FlightType
import de.zalmebex.android.flight.ui.search.models.Search
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchViewModel3(
    private val stateHandle: MutableLiveData,
    private val runSearch: SearchFormRepository,
    private val findParamValue: DatabaseGateway,
    private val userSettings: PririDexRepository,
    searchResultChecker: SearchResultChecker,
    private val analytics: CampaignTracker,
    private val openResults: TinyIdResolverService,
    private val discoveryService: DiscoveryService,
    private val buildDeepLink: AirportRepository,
    private val extractParam: ParamExtractor,
    private val featureFlags: FeatureToggles,
    private val trackSearch: FlightSettings,
    private val preferences: FlightPreferences,
    private val locationRepository: AppController,
    private val favoritesStore: TrackerDispatcher,
    private var isFirstLaunch: Boolean,
    private val navigator: LocaleHelper,
    private val dealsRepository: InlineAdLoader,
    private val tripRepository: FilterChain
) : ViewModel() {
    var searching = false

    private val dispatchers = CoroutineLauncher(22)

    private val resultsLiveData = MutableLiveData()
    private val searchEvent = app.livedata.ObserverLiveData()
    private val errorEvent = app.livedata.ObserverLiveData()

    /**
     * adjustSearchDates only launches a job, so this returns before the dates are adjusted.
     */
    private suspend fun saveAndNavigate(context: Context, search: Search) {
        runSearch.saveSearch(context, search, null)
        storeResolvedRoute(context, search)
        adjustSearchDates(context)
    }

    private suspend fun showBanner(context: Context) {
        val blackFridayUx = featureFlags.flags.isEnabled("isBlackFridayUX")
        val message = if (blackFridayUx) {
            context.getString(2131886223)
        } else {
            context.getString(2131886345)
        }
        // The flag and message are read on the caller's dispatcher; only the banner update runs on
        // Main.
        withContext(Dispatchers.Main) {
            updateBanner(message, this@SearchViewModel3, blackFridayUx)
        }
    }

    private suspend fun resolveAndRun(activity: BaseActivity): Serializable? {
        val search = runSearch.buildSearch(activity)
        tripRepository.validate(search)
        // Returns null without running anything when the trip repository marks the search invalid.
        if (!tripRepository.valid) return null
        // The search runs in the activity-scoped FlightSearchViewModel3, not in this one.
        val searchViewModel = activity.viewModelProvider.get(FlightSearchViewModel3::class.java)
        val valid = searchViewModel.isSearchValid(search)
        searchViewModel.runSearch(search, activity, valid)
        return search
    }

    // Prefers the stored short name, then the suggester's label, then the city name.
    private suspend fun resolveParam(value: String?): String? {
        val code = value?.trim() ?: ""
        // Null, empty and whitespace-only codes give null rather than a fallback.
        if (code.isEmpty()) return null

        // A non-null result that is not an Airport throws ClassCastException here.
        val airport = findParamValue.queryDb(code) as Airport?

        val shortName = airport?.shortName?.trim() ?: ""
        if (shortName.isNotEmpty()) return shortName

        val name = lookupDisplayName(code)
        if (!name.isNullOrBlank()) return name

        val cityName = airport?.cityName?.trim() ?: ""
        if (cityName.isNotEmpty()) return cityName

        // Last resort is the trimmed code itself, e.g. " XYZ " with no names found gives "XYZ".
        return code
    }

    /**
     * Returns the inputShort of the first suggestion whose iata equals code, ignoring case; null
     * on failure, no match or missing inputShort.
     */
    suspend fun lookupDisplayName(code: String): String? {
        val result = buildDeepLink.searchAirports(code)

        if (result is Success) {
            // content must be Iterable; other types throw ClassCastException.
            val list = result.content as Iterable<*>
            // Entries of other types are skipped instead of failing the cast.
            val airports: List<AirportSuggestion> = list.filterIsInstance<AirportSuggestion>()
            val match = airports.firstOrNull { it.iata.equals(code, ignoreCase = true) }
            val inputShort = match?.inputShort
            return inputShort?.let { HtmlText.fromHtml(it, 0).toString().trim() }?.trim()
        } else if (result is Failure) return null
        return null
    }

    suspend fun storeResolvedRoute(context: Context, search: Search) {
        // The four lookups run one after another; blank codes are stored as null.
        val origin = resolveParam(search.originCode)
        val destination = resolveParam(search.destinationCode)
        val returnOrigin = resolveParam(search.returnOriginCode)
        val returnDestination = resolveParam(search.returnDestinationCode)
        runSearch.storeFormFields(context, origin, destination, returnOrigin, returnDestination)
    }

    fun trackRemoteDeepLink(activity: BaseActivity, remoteData: RemoteTrackingData) {
        // Launched in viewModelScope on IO, so the work is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            handleRemoteDeepLink(this@SearchViewModel3, activity, remoteData)
        }
    }

    fun fetchObserver(activity: BaseActivity): app.livedata.ObserverLiveData {
        val result = app.livedata.ObserverLiveData()
        // The returned LiveData is empty at first and filled once this job runs.
        viewModelScope.launch(Dispatchers.IO) {
            fillObserverLiveData(this@SearchViewModel3, activity, result)
        }
        return result
    }

    fun loadDeals(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            DealsLoadCoroutine(this@SearchViewModel3, context)
        }
    }

    fun adjustSearchDates(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            AdjustSearchDatesCoroutine(this@SearchViewModel3, context)
        }
    }

    fun setFlightType(context: Context, type: FlightType) {
        viewModelScope.launch(Dispatchers.IO) {
            SetFlightTypeCoroutine(this@SearchViewModel3, context, type)
        }
    }

    fun fetchEndpoint(context: Context, s: String, onComplete: (String?) -> Unit): Job {
        // The Job is returned so the caller can cancel or await the fetch.
        return viewModelScope.launch(Dispatchers.IO) {
            EndpointFetcher(this@SearchViewModel3, context, s, onComplete)
        }
    }

    fun startSearch(context: Context, search: Search) {
        viewModelScope.launch(Dispatchers.IO) {
            SearchStarter2(this@SearchViewModel3, context, search)
        }
    }
}

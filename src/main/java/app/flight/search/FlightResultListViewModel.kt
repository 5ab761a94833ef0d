package app.flight.search

import constraints.HandLuggage2
import constraints.TravelBaggage
import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.flight.deals.PririDexRepository
import app.flight.results.BookmarkFilterData
import app.flight.results.DealsViewData
import app.flight.results.FilterListAirportViewData
import app.flight.results.FlightOfferViewDataList
import app.progress.ProgressData
import app.search.SearchFlightsService
import app.search2.FlightFilterStore
import app.search2.FlightSearchEvents
import app.search2.SearchFormRepository
import app.shell.BaseActivity
import app.network.PollingLoop
import app.nav.FlightOffersFragmentArgs
import app.nav.ToDealsBottomSheetAction
import app.search.labels.AnalyticsEvent
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory
import de.zalmebex.android.flight.R
import app.pricealert.DeepLinkResolveLambda
import app.search.SearchOffersTask
import constraints.Airlines
import constraints.ExcludedSetFilter
import constraints.FilterKey
import constraints.FilterMap
import constraints.IncludedSetFilter
import constraints.Payments
import constraints.Price
import constraints.Atmosfair
import constraints.Shops
import constraints.SortOrder
import de.zalmebex.android.flight.services.deeplinks.TinyIdResolverService
import de.zalmebex.android.flight.ui.search.fragments.PriceMatrixFragment
import de.zalmebex.android.flight.ui.search.fragments.navigateToPath
import de.zalmebex.android.flight.ui.search.models.Search
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime

/**
 * The results list's view model, shared by the results and filter screens of the activity: runs
 * the search for a [Search], holds its filters and publishes the list, the progress and the
 * toolbar state. Its longer steps stand in the jobs of this package (SearchBranchJob,
 * ResetSearchJob, PriceRefreshCoroutine ...), which call back into it.
 */
class FlightResultListViewModel(
    @JvmField val searchLoader: SearchFormRepository,
    @JvmField val filterRepository: FlightFilterStore,
    @JvmField val searchService: SearchFlightsService,
    @JvmField val tinyIdResolver: TinyIdResolverService,
    @JvmField val analytics: TrackerDispatcher,
    @JvmField val dealsRepository: PririDexRepository
) : ViewModel() {

    @JvmField val filterData = MutableLiveData<FilterObserverData>()
    @JvmField val screenState = MutableLiveData<BookmarkFilterData>()
    @JvmField val offerListData = MutableLiveData<FlightOfferViewDataList>()
    @JvmField val filterState = MutableLiveData<FilterMap>()
    /** The times list's name for [filterState] (TimeFilterCallback): one filter set, which the list query reads. */
    @JvmField val activeFilters = filterState
    @JvmField val noResultsEvent = MutableLiveData<ViewStateError>()
    @JvmField val dialogEvent = MutableLiveData<Boolean>()
    @JvmField val navigationEvent = MutableLiveData<Boolean>()
    @JvmField val errorEvent = MutableLiveData<Boolean>()
    @JvmField val progressLiveData = MutableLiveData<ProgressData>()
    @JvmField val snackbarEvent = MutableLiveData<ProgressData>()
    @JvmField val searchEvent = MutableLiveData<Search>()

    /** Drives the progress bar while a search runs; replaced on each restart. */
    @JvmField var pollingTimer: Timer? = null

    /** The search whose results the list shows. */
    var originalSearch: Search? = null
    var currencyCode: String? = null
    var outboundFlightDate: LocalDateTime = LocalDateTime.now()
    var refreshFavoritesHolder: MutableLiveData<ProgressData>? = null
    /** The deals the list's deals banner stands for (buildResultItems loads them once), shown in the popular-cities sheet. */
    @JvmField var dealsCategory: FlightDealCategory? = null
    /** Whether buildResultItems has asked for [dealsCategory] (also when the deals server failed). */
    @JvmField var dealsLoaded = false
    var isValid = false
    private var searchJob: Job? = null

    /** True when [search] has to be run: it is not the search whose results are held. */
    suspend fun isSearchValid(search: Search): Boolean =
        originalSearch != search || filterState.value == null

    suspend fun validateSearch(search: Search): Boolean = isSearchValid(search)

    fun runSearch(search: Search, activity: BaseActivity, valid: Boolean?) {
        originalSearch = search
        viewModelScope.launch { SearchBranchJob(this@FlightResultListViewModel, valid, search, activity).run() }
    }

    /** Starts from an empty filter set for the current search (on the main thread: the price matrix's search calls it from IO). */
    suspend fun resetFilters(context: Context) = withContext(Dispatchers.Main.immediate) {
        val filters = FilterMap(originalSearch?.id)
        filterState.value = filters
    }

    /**
     * Runs the current search against the search service: init, start and results polls, each
     * response refreshing the list (DeepLinkResolveLambda's search load), the end reported to
     * [SearchPollTask].
     */
    suspend fun startSearch(activity: Activity) {
        val search = originalSearch ?: searchLoader.buildSearch(activity)
        originalSearch = search
        publishScreenState(search)
        searchJob?.cancel()
        searchJob = viewModelScope.launch(searchService.getCurrentBackgroundContext()) {
            PollingLoop(
                searchService, PriceRefreshCoroutine(this@FlightResultListViewModel, search, null),
                searchService.searchRequest(search), DeepLinkResolveLambda(4, null, this@FlightResultListViewModel, activity),
                SearchPollTask(this@FlightResultListViewModel)
            ).run(this)
        }
    }

    /** Leaving the results: the running search and its progress timer stop. */
    fun cancelJobs() {
        searchJob?.cancel()
        pollingTimer?.cancel()
    }

    /** Updates the toolbar (active filters, watchlist flag) and the dates of the search shown; also from the poll's thread. */
    fun publishScreenState(search: Search) {
        originalSearch = search
        outboundFlightDate = LocalDateTime(search.outboundStartDate)
        val filters = filterState.value
        val count = filters?.let { it.size - it.countDisabledFilters() } ?: 0
        screenState.postValue(BookmarkFilterData(count, search.isArchived, false))
    }

    /** Loads the list for [filters] and publishes it, or the no-results event. */
    suspend fun startResultsJob(context: Context, filters: FilterMap, selected: List<Any?>?) {
        val results = selected ?: loadSearchResults(context, filters)
        reportResultCount(context, filters, results)
        showSearchResults(context, filters, results)
    }

    /** The stored flights of the current search that pass [filters], in their sort order. */
    suspend fun loadSearchResults(context: Context, filters: FilterMap): List<Any?> {
        val search = originalSearch ?: return emptyList()
        val runViewModel = searchService.service as? app.search.FlightSearchViewModel ?: return emptyList()
        return withContext(searchService.getCurrentBackgroundContext()) {
            SearchOffersTask(filters, runViewModel, search).invoke() as? List<Any?> ?: emptyList()
        }
    }

    /** Publishes the count and filters that gave [results], and an empty result. */
    suspend fun reportResultCount(context: Context, filters: FilterMap, results: List<Any?>?) {
        // The filter screens observe the count and filters of each list load.
        if (results != null) PublishFilterCoroutine(this, results.size, filters, null).invokeSuspend(Unit)
        if (results != null && results.isEmpty()) noResultsEvent.value = ViewStateError()
    }

    suspend fun showSearchResults(context: Context, filters: FilterMap, results: List<Any?>) {
        refreshSearchResults(results, context, filters)
    }

    /** Counts the results that pass the current filters. */
    suspend fun countResultsFor(context: Context): Int {
        return loadSearchResults(context, filterState.value ?: return 0).size
    }

    /** Re-runs the list query after a filter changed. */
    fun loadRecentSearches(context: Context) {
        viewModelScope.launch {
            startResultsJob(context, filterState.value ?: return@launch, null)
        }
    }

    fun loadResults(context: Context) {
        if (originalSearch != null && filterState.value != null) loadRecentSearches(context)
    }

    fun showDetail(context: Context, callback: () -> Unit) {
        callback()
    }

    fun validateResults(context: Context, callback: () -> Unit) {
        viewModelScope.launch {
            // The search a tiny id put in the form is the one the list runs, when it is not the one shown.
            val search = searchLoader.buildSearch(context)
            isValid = isSearchValid(search)
            if (isValid) originalSearch = search
            callback()
        }
    }

    fun prepareResults(context: Context, callback: () -> Unit) {
        viewModelScope.launch {
            // As SearchBranchJob: filters are reset before a new search starts.
            resetFilters(context)
            startSearch(context as Activity)
            callback()
        }
    }

    fun resolveTinyId(tinyId: String, activity: BaseActivity) {
        tinyIdResolver.resolve(tinyId)
    }

    fun refreshFavorites(context: Context) {
        loadResults(context)
    }

    fun endSavingFavorites() {
        // The holder's own observers call this on each value, so an ended state is not set again.
        val ended = ProgressData(8, 0)
        if (refreshFavoritesHolder?.value != ended) refreshFavoritesHolder?.value = ended
    }

    fun onCompareBookmarkedItemsClicked(activity: Activity) = endSavingFavorites()

    /** A row's bookmark icon (its flag flipped): each row whose flag differs from its flight's saved state is saved or taken off, then the list is read again. */
    fun onFlightBookmarksSelected(activity: Activity) {
        val details = (activity as BaseActivity).viewModelProvider.get(FlightDetailViewModel::class.java)
        for (row in offerListData.value?.flightOfferViewDataList.orEmpty().filterIsInstance<FlightOfferItem>()) {
            if (row.isBookmarked == row.flight.isRefundable) continue
            if (row.isBookmarked) details.bookFlight(activity, row.flight, filterState.value ?: return) { loadResults(activity) }
            else details.openDetail(activity, row.flight) { loadResults(activity) }
        }
    }

    /** A results row: the offers screen of its flight opens (as the watchlist opens a flight's offers). */
    fun onBookmarkedItemsClicked(activity: Activity, row: Any?) {
        // The deals banner opens its deals in the popular-cities sheet (FlightResultsCallback's deals branch).
        if (row is DealsViewData) {
            analytics.track(AnalyticsEvent("result_deals_banner"))
            val category = dealsCategory ?: return
            category.title = activity.getString(R.string.flight_results_callback_title_2)
            (activity as BaseActivity).navController.navigate(ToDealsBottomSheetAction(category))
            return
        }
        val args = hashMapOf<String, Any?>("flight" to (row as FlightOfferItem).flight, "dealTrackedFrom" to "")
        (activity as BaseActivity).navController.navigate(R.id.flightOffersFragment, FlightOffersFragmentArgs(args).toBundle())
    }

    /** The list's price-matrix button: the matrix of prices around the searched dates opens over the list. */
    fun fetchPriceMatrixFor(activity: Activity, filters: Any?) {
        navigationEvent.value = true
        (activity as BaseActivity).navigateToPath<PriceMatrixFragment>()
    }

    suspend fun buildSearchHeader(context: Context) {
        originalSearch?.let { publishScreenState(it) }
    }

    suspend fun resolveFilters(context: Context) {
        filterState.value = filterRepository.resolveFilters(context)
    }

    /** Replaces the filter of [filter]'s kind with it. */
    fun applyFilter(filter: FilterKey?, length: Int) {
        if (filter != null) replaceFilter(filter.javaClass, filter)
    }

    fun applySorting(sortKey: String?) {
        val filters = filterState.value ?: return
        filters.sortOrder = sortKey?.let { key -> SortOrder.values().firstOrNull { it.name == key } }
            ?: SortOrder.PRICE_ASCENDING
        filterState.value = filters
    }

    /** The filter screen's climate-offset switch: only flights with a climate figure below the average, or no such filter. */
    fun setClimateOffsetOnly(on: Boolean) = replaceFilter(Atmosfair::class.java, if (on) Atmosfair(true) else null)

    /** Sets (or with null removes) the outbound or the return airports filter. */
    fun applyTimeFilters(data: FilterListAirportViewData?, outbound: Boolean) {
        val kind = if (outbound) ExcludedSetFilter::class.java else IncludedSetFilter::class.java
        replaceFilter(kind, data?.let {
            // The query takes codes: the ticked departure and arrival airports, and the stopovers cleared in
            // the list, which the flights' segments must avoid (negated).
            val from = it.departureIataItems.filter { item -> item.enabled }.map { item -> item.itemCode }.toSet()
            val to = it.arrivalIataItems.filter { item -> item.enabled }.map { item -> item.itemCode }.toSet()
            val avoided = it.stopoverIatas.orEmpty().filter { item -> !item.enabled }.map { item -> item.itemCode }.toSet()
            if (outbound) ExcludedSetFilter(from, to, avoided, true) else IncludedSetFilter(from, to, avoided, true)
        })
    }

    /** Shops: a null set (all chosen) removes the filter, any other set replaces it. */
    fun setCarrierFilter(names: Set<String>?) = replaceFilter(Shops::class.java, names?.let { Shops(it) })

    /** Payment methods, as [setCarrierFilter]. */
    fun setAirportFilter(names: Set<String>?) = replaceFilter(Payments::class.java, names?.let { Payments(it) })

    /** Airlines, as [setCarrierFilter]. */
    fun setAirlineFilter(names: Set<String>?) = replaceFilter(Airlines::class.java, names?.let { Airlines(it) })

    /** The baggage screen's hand-luggage checkbox: only offers with hand luggage, or no such filter. */
    fun setFlexibleOnly(checked: Boolean) = replaceFilter(HandLuggage2::class.java, if (checked) HandLuggage2(true) else null)

    /** The baggage screen's travel-baggage checkbox: only offers with checked baggage, or no such filter. */
    fun setNonstopOnly(checked: Boolean) = replaceFilter(TravelBaggage::class.java, if (checked) TravelBaggage(true) else null)

    private fun replaceFilter(kind: Class<out FilterKey>, filter: FilterKey?) {
        val filters = FilterMap(filterState.value ?: FilterMap(originalSearch?.id))
        filters.keys.filter { kind.isInstance(it) }.forEach { filters.remove(it) }
        if (filter != null) FilterMap.addUserFilter(filters, filter)
        filterState.value = filters
    }

    override fun onCleared() {
        pollingTimer?.cancel()
    }
}

package app.flight.search

import app.locale.LocaleHelper
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.coroutines.CoroutineLauncher
import app.history.SearchHistoryItem
import app.search2.DatabaseGateway
import app.search2.FilterChain
import app.search2.SearchFormRepository
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Date

/**
 * The search form's history: the stored searches, newest first, as rows of the form's history list;
 * picking one runs it again (SearchHistorySelector).
 */
class SearchItemViewModel(
    @JvmField val formRepository: SearchFormRepository,
    @JvmField val facadeHolder: DatabaseGateway,
    @JvmField val localeHelper: LocaleHelper,
    @JvmField val predicate: FilterChain,
    @JvmField val eventBus: TrackerDispatcher,
    @JvmField val dispatchers: CoroutineLauncher
) : ViewModel() {
    @JvmField val searchHistoryLiveData = MutableLiveData<List<SearchHistoryItem>>()
    private var historyJob: Job? = null

    /** Follows the stored searches; each change of the Search table posts the rows again. */
    fun loadRecentSearches(context: Context) {
        historyJob?.cancel()
        historyJob = viewModelScope.launch(dispatchers.io) { RecentSearchesCollector.collect(this@SearchItemViewModel) }
    }

    fun postSearches(searches: List<Search>) {
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
        val today = Date()
        searchHistoryLiveData.postValue(searches.map { search ->
            val back = search.returnStartDate
            SearchHistoryItem(
                search,
                search.outboundAirportStartIata + " – " + search.outboundAirportArrivalIata,
                format.format(search.outboundStartDate) + (if (back != null) " – " + format.format(back) else ""),
                search.returnAirportStartIata?.let { it + " – " + search.returnAirportArrivalIata },
                if (search.cheapestPrice > 0) String.format("%.2f", search.cheapestPrice) else null,
                search.outboundStartDate.before(today)
            )
        })
    }
}

package search

import android.app.Application
import android.content.Context
import android.util.Log
import app.analytics.TrackerDispatcher
import de.zalmebex.android.flight.app.FlightApplication
import errors.ErrorEvent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.zalmebex.android.hotelkit.app.utils.AppPreferences
import de.zalmebex.android.hotelkit.app.utils.createHistoryItemFromSearchParams
import de.zalmebex.android.hotelkit.database.AppDatabase
import de.zalmebex.android.hotelkit.models.SearchParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The hotel search that the screens of the activity show and change. */
class SearchViewModel(application: Application) : AndroidViewModel(application) {

    val searchParameters = MutableLiveData<SearchParameters>()

    /** The app's analytics, made by the component as for the flight view models. */
    val tracker: TrackerDispatcher by lazy { getApplication<FlightApplication>().component.appDataSource() }

    /** Reports a hotel error; its cause, where there is one, goes to the log. */
    fun onError(event: ErrorEvent, cause: Throwable?) {
        cause?.let { Log.w("SearchViewModel", it) }
        tracker.track(event)
    }

    /** Reads the search that was saved last. */
    fun loadSearchParameters(context: Context) {
        searchParameters.value = AppPreferences(context).loadPreferences()
    }

    /** Adds the search to the searches run before; one with a start airport is a package search. */
    fun saveSearch(params: SearchParameters) {
        val item = createHistoryItemFromSearchParams(params, params.startAirportIata != null)
        viewModelScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance(getApplication()).favoriteDao.insert(item)
        }
    }
}

package search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.zalmebex.android.hotelkit.app.utils.AppPreferences
import de.zalmebex.android.hotelkit.models.SearchParameters

/** The hotel search that the screens of the activity show and change. */
class SearchViewModel : ViewModel() {

    val searchParameters = MutableLiveData<SearchParameters>()

    /** Reads the search that was saved last. */
    fun loadSearchParameters(context: Context) {
        searchParameters.value = AppPreferences(context).loadPreferences()
    }
}

package filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.zalmebex.android.hotelkit.models.search.Filter

/** How the hotel search is filtered: hotels alone or packages, and whether the filter screen is open. */
class ResultFilterViewModel : ViewModel() {

    /** Whether the search is for packages (hotel with flight). */
    var isPackageSearch: Boolean = false

    /** Whether the result filter is being used; the search forms set it false. */
    var isActive: Boolean = false

    /** Whether the result list drops deals whose offers are gone. */
    var checkForUnavailableDeals: Boolean = false

    /** The filters of the search, by the id a bookmark keeps (Bookmark.filterId). */
    val savedFilters = mutableMapOf<Int, Filter>()

    fun findFilter(filterId: Int): Filter? = savedFilters[filterId]

    /** Whether the result list is to apply filterResultEvent's filter. */
    var shouldFilter: Boolean = false

    val filterResultEvent = MutableLiveData<Filter>()
}

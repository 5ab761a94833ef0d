package filter

import androidx.lifecycle.ViewModel

/** How the hotel search is filtered: hotels alone or packages, and whether the filter screen is open. */
class ResultFilterViewModel : ViewModel() {

    /** Whether the search is for packages (hotel with flight). */
    var isPackageSearch: Boolean = false

    /** Whether the result filter is being used; the search forms set it false. */
    var isActive: Boolean = false

    /** Whether the result list drops deals whose offers are gone. */
    var checkForUnavailableDeals: Boolean = false
}

package resultlist

import androidx.lifecycle.ViewModel
import de.zalmebex.android.hotelkit.models.search.Accommodation
import de.zalmebex.android.hotelkit.models.search.Offer

/** The hotels found by the hotel search, with their offers. */
class ResultListViewModel : ViewModel() {

    /** Which of the result lists the screens show. */
    var content: ResultListContent = ResultListContent.HOTEL_ONLY

    /** The offers of each hotel found. */
    var offersByAccommodation: Map<Accommodation, Set<Offer>> = emptyMap()

    /** The offers of each hotel found near the searched place. */
    var nearbyOffersByAccommodation: Map<Accommodation, Set<Offer>> = emptyMap()

    /** Whether the hotels near the searched place are shown too. */
    var isNearbyIncluded: Boolean = false
}

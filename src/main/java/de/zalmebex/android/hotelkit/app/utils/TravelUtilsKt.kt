/*
 * Finds the cheapest offer for an accommodation, falling back to nearby offers when the main
 * offers have none and nearby results are included.
 */
package de.zalmebex.android.hotelkit.app.utils

import de.zalmebex.android.hotelkit.models.search.Accommodation
import de.zalmebex.android.hotelkit.models.search.Offer
import resultlist.ResultListViewModel

fun getCheapestOfferByAccommodationNearbyIncluded(
        searchViewModel: ResultListViewModel, accommodation: Accommodation, isPackage: Boolean
): Offer? {
    val offersByAccommodation = getCheapestOfferByAccommodation(searchViewModel.offersByAccommodation, accommodation, isPackage)
    // The fallback is only used when the main lookup returns null.
    return if (offersByAccommodation == null && searchViewModel.isNearbyIncluded) {
        getCheapestOfferByAccommodation(searchViewModel.nearbyOffersByAccommodation, accommodation, isPackage)
    } else {
        offersByAccommodation
    }
}

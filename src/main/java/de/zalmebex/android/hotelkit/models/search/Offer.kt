/*
 * Models one shop's offer for a hotel, with its prices, board tags and an optional package flight.
 * Its natural order is by total price rounded up to whole units, and the shop id breaks ties.
 */
package de.zalmebex.android.hotelkit.models.search

import de.zalmebex.android.hotelkit.models.DetailsOfferItem
import de.zalmebex.android.hotelkit.models.packagebooking.PackageFlight
import de.zalmebex.android.hotelkit.models.websocket.MealType as BoardTag
import kotlin.math.ceil

data class Offer(
    val id: String,

    val shopId: Int,
    val shopName: String,
    val shopLogoUrl: String?,

    val nights: Int,

    val hotelId: Int,
    val roomDescription: String?,
    val partnerRoomKey: String?,
    val partnerRoomBookingId: String?,

    var deepLinkOffer: String,
    val priceTotal: Double,
    val priceAverage: Double,
    val currency: String,
    val boardTags: List<BoardTag>,
    val isFreeCancellation: Boolean,
    val packageFlight: PackageFlight?
) : Comparable<Offer>, DetailsOfferItem {

    override fun compareTo(other: Offer): Int {
        // Both totals are rounded up before subtracting, so 99.10 and 99.90 both become 100 and
        // fall through to the shop id, while 99.90 against 101.20 gives -2.
        val differenceRounded = (ceil(this.priceTotal) - ceil(other.priceTotal)).toInt()

        return if (differenceRounded == 0) {
            shopId - other.shopId
        } else {
            differenceRounded
        }
    }
}

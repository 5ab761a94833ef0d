package de.zalmebex.android.hotelkit.models.websocket

/**
 * Object to map data coming from websockets.
 */
data class OfferWebSocket(
    val id: String,
    val locale: String,
    val searchId: Int,
    val type: OfferType,
    val shopId: Int,
    val hotelId: Int,
    val created: String?,
    val numberOfPersons: Int,
    val numberOfNights: Int,
    val checkIn: String,
    val checkOut: String,
    val directlyBookable: Boolean = false,
    val deepLink: String,
    val totalPrice: TotalPrice,
    val currencyCode: CurrencyCode,
    val mealIncluded: Boolean = false,
    val mealType: MealType?,
    val roomInfo: RoomInfo,
    val refundable: Boolean = false,
    val refundableUntil: String? = null
)

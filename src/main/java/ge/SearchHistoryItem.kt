package ge

/**
 * A search that the user ran: a row of the SearchHistory table, whose row id is uid. The column
 * of a field is named beside it where it differs.
 */
class SearchHistoryItem(var uid: Int) {
    /** placeId: the id of the searched location, as text */
    var id: String? = null
    var cityId: Int? = null
    var name: String? = null
    /** the name of the location's Location.Type */
    var type: String? = null
    var countryCode: String? = null
    /** countryName */
    var country: String? = null
    /** numberOfHotels */
    var numberHotels: Int = 0
    /** arrivalDate, the text of a LocalDateTime */
    var checkIn: String? = null
    /** departureDate, the text of a LocalDateTime */
    var checkOut: String? = null
    /** numberOfAdults */
    var numberAdults: Int = 0
    var children: List<Int> = emptyList()
    /** numberOfRooms */
    var numberRooms: Int = 0
    var price: Double = 0.0
    var currency: String? = null
    var latitude: Float = 0f
    var longitude: Float = 0f
    var imageUrl: String? = null
    var timestamp: Long = 0
    var startAirportIata: String? = null
    var pricePackage: Double? = null
}

package app.flight.search

import app.flight.data.Airport

/**
 * A top destination card on the search form: the airport with the texts the card shows. No
 * picture source is known for an airport, so imageUrl is null and the card shows none.
 */
class AirportPinData(@JvmField val airport: Airport) {
    val cityName: String? get() = airport.cityName
    val title: String? get() = airport.cityName
    val subtitle: String? get() = airport.countryName
    val imageUrl: String? get() = null
}

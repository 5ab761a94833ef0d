/*
 * Declares the serializable display data for one flight offer: airline, stops, duration, airports,
 * times and dates for each leg, prices as strings, a CO2 percentage and luggage flags.
 */
package de.zalmebex.android.flight.ui.search.views

import constraints.FilteredFlightType
import java.io.Serializable
import org.joda.time.LocalDateTime

interface FlightOfferViewData : Serializable {

    val id: String
    val outIconUrl: String
    val outAirlineCode: String
    val outHasMultipleAirlines: Boolean
    val outStops: Int
    val outDuration: String
    val outDepIata: String
    val outDepTime: String
    val outDepDate: LocalDateTime
    val outArrIata: String
    val outArrTime: String
    val outArrDate: LocalDateTime
    val retIconUrl: String
    val retAirlineCode: String
    /**
     * The return-leg values from here on are nullable, unlike retIconUrl and retAirlineCode above,
     * and isBookmarked is the only mutable property.
     */
    val retHasMultipleAirlines: Boolean?
    val retStops: Int?
    val retDuration: String?
    val retDepIata: String?
    val retDepTime: String?
    val retDepDate: LocalDateTime?
    val retArrIata: String?
    val retArrTime: String?
    val retArrDate: LocalDateTime?
    val virtualInterlining: Boolean?
    var isBookmarked: Boolean
    val minPrice: String
    val minPricePerPerson: String
    val co2emissionPercentage: Int
    val handLuggageIncluded: Boolean?
    val baggageIncluded: Boolean?
    val filteredType: FilteredFlightType?

    override fun hashCode(): Int

}

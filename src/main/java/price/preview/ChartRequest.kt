package price.preview

import java.text.SimpleDateFormat
import java.util.Date

/**
 * One price-preview request: prices of the route around [departureDate], for the outbound or the
 * return leg of a one-way or two-way trip. Entries are read with [dateFormat] (yyyy-MM-dd when
 * null) and get [currency].
 */
data class ChartRequest(
    val fromAirportIata: String,
    val toAirportIata: String,
    val departureDate: Date,
    val type: CalendarChartType,
    val direction: ChartDirection,
    val tripType: TripType,
    val currency: String? = null,
    val dateFormat: SimpleDateFormat? = null,
)

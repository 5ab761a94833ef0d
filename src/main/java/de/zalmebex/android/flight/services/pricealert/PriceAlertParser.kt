/*
 * Holds a Moshi instance extended with a locale-aware date adapter, and declares the JSON shapes
 * for creating price alerts and reading price history. The nested classes use generated adapters,
 * and their @Json names map Kotlin properties onto the service's keys, such as tz or
 * departAirport_1.
 */
package de.zalmebex.android.flight.services.pricealert

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import de.zalmebex.android.flight.app.FlightApplication
import app.locale.LocaleHelper as LocaleManager
import java.util.Date

class PriceAlertParser(
    moshi: Moshi,
    localeManager: LocaleManager,
    application: FlightApplication
) {

    /**
     * newBuilder keeps all adapters of the injected Moshi and adds PriceAlertDateAdapter, built
     * with the locale resolved from the application, while the injected instance itself is left
     * unchanged.
     */
    private val moshi: Moshi = moshi.newBuilder()
        .add(PriceAlertDateAdapter(LocaleManager.resolveLocale(application), application))
        .build()

    @JsonClass(generateAdapter = true)
    data class User(val locale: String, @Json(name = "tz") val timezone: String, val pushToken: String, val visitorId: String)

    @JsonClass(generateAdapter = true)
    data class Data4CreatePriceAlert(
        var id: String? = null,
        val price: Float,
        val offerClusterKey: String,
        val user: User,
        @Json(name = "criteria") val searchCriteria: SearchCriteria
    )

    @JsonClass(generateAdapter = true)
    data class SearchCriteria(
        val tinyId: String,
        @Json(name = "departAirport_1") val departureAirportCode1: String,
        @Json(name = "arriveAirport_1") val arriveAirportCode1: String,
        @Json(name = "departDate_1") val departureDate1: String,
        @Json(name = "departAirport_2") val departureAirportCode2: String,
        @Json(name = "arriveAirport_2") val arriveAirportCode2: String,
        @Json(name = "departDate_2") val departureDate2: String,
        val directFlight: Boolean,
        val returnFlight: Boolean,
        val jawFlight: Boolean,
        val adults: Int,
        val children: Int,
        val infants: Int,
        val comfortClass: Int,
        val pid: String = "example-app-i",
        val device: String = "app",
        val market: String = "de",
        val userCountry: String = ""
    )

    @JsonClass(generateAdapter = true)
    data class PriceHistoryItem(
        val alertId: String,
        val price: Float,
        @Json(name = "tz") val timezone: String,
        val timestamp: Date?
    )
}

/*
 * Lists the kinds of trip, each with a fixed integer code that Java reads as a plain field.
 */
package de.zalmebex.android.flight.ui.search.models

enum class FlightType(@JvmField val value: Int) {
    ONEWAY(0), RETURN(1), OPENJAW(2)
}

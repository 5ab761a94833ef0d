/*
 * Names the four airport inputs of an outbound and return search.
 */
package de.zalmebex.android.flight.ui.search.views

enum class AirportField {
    OUTBOUND_DEPARTURE, OUTBOUND_ARRIVAL, RETURN_DEPARTURE, RETURN_ARRIVAL
}

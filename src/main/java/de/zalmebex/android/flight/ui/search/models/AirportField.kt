/*
 * Names the four airport inputs of a search: departure and arrival for the outbound and return
 * legs.
 */
package de.zalmebex.android.flight.ui.search.models

enum class AirportField {
    OUTBOUND_DEPARTURE,
    OUTBOUND_ARRIVAL,
    RETURN_DEPARTURE,
    RETURN_ARRIVAL,
}

/*
 * Bundles one airline's stop count, code, name, integer price and duration text.
 */
package de.zalmebex.android.flight.ui.content.models

data class StopoverAirline(
        val stops: Int,
        val airlineCode: String,
        val airlineName: String,
        val price: Int,
        val duration: String
)

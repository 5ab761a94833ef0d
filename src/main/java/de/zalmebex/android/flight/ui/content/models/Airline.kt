/*
 * One airline entry: its code, its name and an integer percent.
 */
package de.zalmebex.android.flight.ui.content.models

data class Airline(
    val airlineCode: String,
    val airlineName: String,
    val percent: Int
)

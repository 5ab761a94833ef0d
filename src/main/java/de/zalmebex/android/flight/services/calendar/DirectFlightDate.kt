/*
 * Single-field JSON model that carries a date as text, with a generated adapter.
 */
package de.zalmebex.android.flight.services.calendar

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DirectFlightDate(val date: String)

/*
 * A plain immutable holder for a city, its country and a url string.
 */
package de.zalmebex.android.flight.ui.content.models

data class LocationContent(val city: String, val country: String, val url: String)

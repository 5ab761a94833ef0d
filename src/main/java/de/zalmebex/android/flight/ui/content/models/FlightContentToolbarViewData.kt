/*
 * Holds the content toolbar title, which is empty unless one is given.
 */
package de.zalmebex.android.flight.ui.content.models

data class FlightContentToolbarViewData(val title: String = "")

/*
 * Holds one flag per content tab saying whether it has content; both flags default to false.
 */
package de.zalmebex.android.flight.ui.content.models

internal data class FlightContentTabsViewData(
        val hasTab1Content: Boolean = false,
        val hasTab2Content: Boolean = false
)

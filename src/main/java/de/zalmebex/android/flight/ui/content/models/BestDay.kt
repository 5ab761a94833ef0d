package de.zalmebex.android.flight.ui.content.models

import x4.o_2

/**
 * The annotations use bestDay and daysBeforeFlight, not the property names, so renaming the
 * properties leaves those names unchanged.
 */
data class BestDay(
    @o_2(name = "bestDay") val id: Int,
    @o_2(name = "daysBeforeFlight") val days: List<Day>
)

package de.zalmebex.android.flight.ui.content.models

import x4.o_2

/**
 * The prices list keeps the order it was given in; nothing here sorts it.
 */
data class BestPrice(
    val title: String,
    val text: String,
    @o_2(name = "data") val prices: List<Price>
)

package de.zalmebex.android.flight.ui.content.models

import x4.o_2

/**
 * The connections list keeps the order it was given in; nothing here sorts it.
 */
data class BestConnection(
    val title: String,
    val text: String,
    @o_2(name = "data") val connections: List<Connection>
)

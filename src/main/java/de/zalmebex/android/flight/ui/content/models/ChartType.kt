/*
 * Lists the two chart styles, BAR and LINE.
 */
package de.zalmebex.android.flight.ui.content.models

enum class ChartType {
    BAR,
    LINE
}

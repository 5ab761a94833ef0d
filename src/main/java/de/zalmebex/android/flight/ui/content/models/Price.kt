/*
 * Holds integer min, average and max prices, two date strings and a percent.
 */
package de.zalmebex.android.flight.ui.content.models

data class Price(
        val minPrice: Int,
        val avgPrice: Int,
        val maxPrice: Int,
        val beginDate: String,
        val endDate: String,
        val percent: Int
)

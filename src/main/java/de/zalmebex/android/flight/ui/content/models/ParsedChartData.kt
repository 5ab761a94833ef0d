/*
 * Holds the seven chart sections read from JSON, each nullable so a missing section stays null;
 * Moshi looks up its generated adapter.
 */
package de.zalmebex.android.flight.ui.content.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParsedChartData(
        val daysBeforeFlight: DaysBeforeFlight?,
        val priceMonth: PriceMonth?,
        val priceWeekday: PriceWeekday?,
        val bestAirline: BestAirline?,
        val directOr1Stop: DirectOr1Stop?,
        val bestConnection: BestConnection?,
        val bestPrice: BestPrice?
)

/*
 * Fetches one price chart from the repository and copies each returned entry into a date-to-price
 * map; subclasses build the requests and fill the shared prices map.
 */
package app.calendar

import price.preview.ChartError
import price.preview.ChartRepository
import price.preview.ChartRequest
import price.preview.ChartSuccess
import java.util.Date

abstract class BaseChartLoader(
    val repository: ChartRepository
) {

    /**
     * Keeps insertion order, and a repeated date overwrites its value without moving it.
     */
    val prices = linkedMapOf<Date, Float>()

    suspend fun fillPrices(map: LinkedHashMap<Date, Float>, request: ChartRequest) {

        val result = repository.fetchChart(request)

        // An error result adds nothing, so the map keeps whatever earlier requests put in it.
        when (result) {

            is ChartError -> {

                Unit
            }

            is ChartSuccess -> {

                // Each price is converted to Float, and a later entry for the same date replaces
                // an earlier one.
                result.entries.forEach {

                    map[it.date] = it.price.toFloat()
                }
            }
        }
    }
}
